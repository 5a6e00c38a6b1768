// Stand-in for CameraX's release callbacks (A0).
package A0

import androidx.concurrent.futures.CallbackToFutureAdapter

/** 26: camera y of repository x released, the last one completes the deinit completer; 10: completes completer y. */
class j_2(private val kind: Int, private val x: Any?, private val y: Any?) : Runnable {
    override fun run() {
        if (kind != 26) {
            (y as CallbackToFutureAdapter.Completer<Any?>).set(null)
            return
        }
        val repository = x as R.U_2
        synchronized(repository.a) {
            repository.c.remove(y)
            if (repository.c.isEmpty()) repository.e?.set(null)
        }
    }
}
