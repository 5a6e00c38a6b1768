// Stand-in for Gson's object constructor (W2): hands on to Gson's UnsafeAllocator.
package W2

import com.google.gson.internal.UnsafeAllocator

class w_2 {
    fun a(type: Class<*>): Any? = UnsafeAllocator.INSTANCE.newInstance(type)

    companion object {
        @JvmField val a = w_2()
    }
}

fun interface o_2 {
    fun g(): Any?
}
