// Stand-in for CameraX's release callbacks (A0).
package A0

/** 26: camera y of repository x released, the last one completes the deinit completer; 10: completes completer y. */
class j_2(private val kind: Int, private val x: Any?, private val y: Any?) : Runnable {
    override fun run() {
        if (kind != 26) return (y as v0.i_2).b(null)
        val repository = x as R.U_2
        synchronized(repository.a) {
            repository.c.remove(y)
            if (repository.c.isEmpty()) repository.e?.b(null)
        }
    }
}
