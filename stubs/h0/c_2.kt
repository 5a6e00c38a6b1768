// Stand-in for CameraX's value sink (h0): takes what it is handed.
package h0

class c_2 {
    @JvmField var handed: Any? = null

    fun g(x: Any?): Void? {
        handed = x
        return null
    }
}
