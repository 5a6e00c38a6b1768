// Stand-in for CameraX's future helpers (W).
package W

object i_2 {
    @JvmField val m = M2.b_2().apply { set(null) }
}

fun interface a_2 {
    fun apply(o: Any?): M2.b_2?
}
