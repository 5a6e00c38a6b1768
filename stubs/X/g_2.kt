// Stand-in for CameraX's screen flash wrapper (X).
package X

class g_2 {
    @JvmField val b = Any()
    @JvmField var d: L.d0_2? = null

    /** Completes the pending listener and clears it. */
    fun c() {
        val pending = d
        d = null
        pending?.f()
    }
}
