// Stand-in for CameraX's and the camera plugin's small helpers (A2): executors, logger.
package A2

import android.util.Log
import java.util.concurrent.Executor
import java.util.concurrent.Executors

object k6 {
    private val background = Executors.newSingleThreadExecutor { Thread(it, "k6").apply { isDaemon = true } }
    fun a() = Executor { it.run() }
    fun d(): Executor = background
}

object o5 {
    fun a(tag: String, message: String) = Log.d(tag, message)
    fun f(tag: String, message: String) = Log.w(tag, message)
}
