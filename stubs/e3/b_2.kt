// Stand-in for the camera plugin's value consumer (e3): takes what it is handed.
package e3

class b_2 {
    @JvmField var handed: Any? = null

    fun g(x: Any?) {
        handed = x
    }
}
