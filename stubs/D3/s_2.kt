// Stand-in for the Flutter engine's method channel result (D3): keeps the reply for the Dart side.
package D3

class s_2 : E3.o_2 {
    @JvmField var reply: Any? = null
    @JvmField var implemented = true

    override fun success(x: Any?) {
        reply = x
    }

    fun notImplemented() {
        implemented = false
    }
}
