// Stand-in for CameraX's id handler (p0): takes the id it is handed.
package p0

class D_2 {
    @JvmField var handed: Long? = null

    fun n(id: Long) {
        handed = id
    }
}
