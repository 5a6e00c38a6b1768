// Stand-in for CameraX's future helpers (W).
package W

import androidx.concurrent.futures.ResolvableFuture
import com.google.common.util.concurrent.ListenableFuture

object i_2 {
    @JvmField val m: ListenableFuture<*> = ResolvableFuture.create<Any?>().apply { set(null) }
}

fun interface a_2 {
    fun apply(o: Any?): ListenableFuture<*>?
}
