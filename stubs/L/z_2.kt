// Stand-in for CameraX core (L): image reader proxy, screen flash listener, capture error, shutdown state.
package L

import android.view.OrientationEventListener
import java.util.concurrent.Executor

/** Takes the image from the reader. */
class r0_2 {
    @JvmField val k = Any()
    @JvmField var m = 0
    @JvmField var image: Any? = null

    fun d(reader: R.t0_2?) {
        image = reader!!.acquireLatestImage()
    }
}

fun interface d0_2 {
    fun f()
}

class f0_2(message: String, @JvmField val a: Int, cause: Throwable?) : Exception(message, cause)

/** A value that may not be there yet. */
class w_2(@JvmField var value: Any? = null) {
    fun a() = value != null
}

class A0_2(@JvmField val b: OrientationEventListener) {
    @JvmField val a = Any()
    @JvmField val c = ArrayList<Any?>()
    @JvmField var d = 0
}

class z_2(@JvmField val a: R.U_2, @JvmField val d: Executor, @JvmField val n: d0_2, @JvmField val o: w_2)

class l

fun interface L0_2 {
    fun b(value: l?)
}
