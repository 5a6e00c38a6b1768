// Stand-in for CameraX's fetch sources and stream callbacks (B).
package B

import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture
import java.util.concurrent.atomic.AtomicBoolean

/** Async function: a future done with what it is handed. */
class v1_2 {
    fun g(x: Any?): ListenableFuture<*> = ResolvableFuture.create<Any?>().apply { set(x) }
}

class G0_2(@JvmField val a: Any?)

/** Sets the closed flag and removes the listener from the session. */
class f_2(private val closed: AtomicBoolean, private val session: R.N0_2?, private val listener: Any?, kind: Int) : Runnable {
    override fun run() {
        closed.set(true)
        session!!.b.listeners.remove(listener)
    }
}
