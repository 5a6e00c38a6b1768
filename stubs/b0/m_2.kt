// Stand-in for CameraX's settable future and surface output (b0): each keeps its completer.
package b0

import androidx.concurrent.futures.CallbackToFutureAdapter

class m_2 {
    @JvmField var o: CallbackToFutureAdapter.Completer<Any?>? = null
}

class o_2 {
    @JvmField var v: CallbackToFutureAdapter.Completer<Any?>? = null
}
