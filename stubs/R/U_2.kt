// Stand-in for CameraX core (R): image reader, camera repository, capture session and its parts.
package R

import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture

/** Image queue: hands out the newest image and drops the older ones, up to max images at once. */
class t0_2(private val max: Int) {
    @JvmField val queue = ArrayList<Any>()
    private var acquired = 0

    fun acquireLatestImage(): Any? {
        check(acquired < max) { "maxImages ($max) has already been acquired" }
        val image = queue.lastOrNull() ?: return null
        queue.clear()
        acquired++
        return image
    }
}

fun interface s0_2 {
    fun e(imageReader: t0_2?)
}

class I_2 {
    @JvmField val released = ResolvableFuture.create<Any?>()

    fun release(): ListenableFuture<*> = released
}

/** Camera repository. */
class U_2 {
    @JvmField val a = Any()
    @JvmField val b = HashMap<String, I_2>()
    @JvmField val c = HashSet<I_2>()
    @JvmField var d: ListenableFuture<*>? = null
    @JvmField var e: CallbackToFutureAdapter.Completer<Any?>? = null
}

/** 0: completes with what the fetch source holds; 21: completes with null. */
class x0_2(private val kind: Int, private val owner: Any?, private val completer: CallbackToFutureAdapter.Completer<Any?>) : Runnable {
    override fun run() {
        completer.set(if (kind == 0) (owner as B.G0_2).a else null)
    }
}

class B0_2 {
    @JvmField val a = HashMap<String, Any?>()
}

class O0_2 {
    @JvmField val p: Any? = B0_2()
    @JvmField val listeners = ArrayList<Any?>()

    fun e(listener: Any?) {
        listeners.add(listener)
    }
}

class N0_2 {
    @JvmField val b = O0_2()
}
