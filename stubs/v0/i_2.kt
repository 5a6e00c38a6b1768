// Stand-in for androidx.concurrent's CallbackToFutureAdapter (v0): a completer and its resolver.
package v0

class i_2 {
    @JvmField val a = M2.b_2()
    /** The cancellation future: done once the completer is. */
    @JvmField var c: M2.b_2? = M2.b_2()

    fun b(value: Any?) {
        a.set(value)
        c?.set(null)
    }
}

fun interface j_2 {
    fun h(completer: i_2): String?
}
