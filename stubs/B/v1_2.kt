// Stand-in for CameraX's fetch sources and stream callbacks (B).
package B

import java.util.concurrent.atomic.AtomicBoolean

/** Async function: a future done with what it is handed. */
class v1_2 {
    fun g(x: Any?): M2.b_2 = M2.b_2().apply { set(x) }
}

class G0_2(@JvmField val a: Any?)

/** Sets the closed flag and removes the listener from the session. */
class f_2(private val closed: AtomicBoolean, private val session: R.N0_2?, private val listener: Any?, kind: Int) : Runnable {
    override fun run() {
        closed.set(true)
        session!!.b.listeners.remove(listener)
    }
}
