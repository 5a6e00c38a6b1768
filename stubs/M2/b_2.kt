// Stand-in for Guava's ListenableFuture (M2.b_2): a future that runs its listeners once it is done.
package M2

import java.util.concurrent.Executor

class b_2 {
    @JvmField var done = false
    @JvmField var value: Any? = null
    private val listeners = ArrayList<Pair<Runnable, Executor>>()

    fun a(listener: Runnable, executor: Executor) {
        synchronized(this) {
            if (!done) {
                listeners.add(listener to executor)
                return
            }
        }
        executor.execute(listener)
    }

    fun set(result: Any?) {
        val waiting = synchronized(this) {
            if (done) return
            done = true
            value = result
            listeners.toList().also { listeners.clear() }
        }
        waiting.forEach { (listener, executor) -> executor.execute(listener) }
    }
}
