// Stand-in for CameraX video's parts (i0): the output that keeps a value, the stream listener, the container.
package i0

import androidx.concurrent.futures.CallbackToFutureAdapter
import java.util.concurrent.atomic.AtomicBoolean

class I_2 {
    @JvmField var u: L.l? = null
}

class P_2(@JvmField val a: AtomicBoolean, @JvmField val b: CallbackToFutureAdapter.Completer<Any?>, @JvmField val c: R.N0_2?)

class U_2
