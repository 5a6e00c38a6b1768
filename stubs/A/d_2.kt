// Stand-in for the camera plugin's channel helpers (A): error delivery, message reply, capture node.
package A

import J3.t_2

object d_2 {
    fun u(error: t_2, name: String, callback: ((t_2) -> Unit)?) = callback!!(error)

    fun z(code: String, message: String, details: Any?, name: String, callback: ((t_2) -> Unit)?) =
        u(t_2(code, message, details), name, callback)
}

fun interface g_2 {
    fun i(reply: Any?)
}

/** Capture node: keeps the image of the current request, or its error. */
class a_2 {
    @JvmField var k: Q.o_2? = null
    @JvmField var image: Any? = null
    @JvmField var error: Q.e_2? = null

    fun i(image: Any?) {
        this.image = image
    }

    fun k(error: Q.e_2) {
        this.error = error
    }
}
