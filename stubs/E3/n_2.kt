// Stand-in for the Flutter engine's messaging (E3): method calls, results, handlers and the method channel.
package E3

class m_2(@JvmField val a: String, private val arguments: Map<String, Any?>? = null) {
    fun a(key: String): Any? = arguments?.get(key)
}

interface o_2 {
    fun success(x: Any?)
}

fun interface n_2 {
    fun onMethodCall(call: m_2, result: o_2?)
}

fun interface c_2 {
    fun c(message: Any?, result: A.g_2?)
}

fun interface b_2 {
    fun i(reply: Any?)
}

/** The engine's method channels: the app registers a handler under a name, the Dart side calls it. */
object p_2 {
    private val handlers = HashMap<String, n_2>()

    fun a(name: String, handler: n_2) {
        handlers[name] = handler
    }

    fun b(name: String, call: m_2): D3.s_2 = D3.s_2().also { handlers.getValue(name).onMethodCall(call, it) }
}
