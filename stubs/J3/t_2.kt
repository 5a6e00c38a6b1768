// Stand-in for the camera plugin's generated channel code (J3): error, instance manager, messenger, host API, proxies.
package J3

class t_2(@JvmField val k: String, @JvmField val l: String?, @JvmField val m: Any?) : Throwable(l)

/** Instance manager: one instance per id. */
class Z_2 {
    @JvmField val instances = HashMap<Long, Any>()

    fun a(id: Long, instance: Any) {
        require(instances.putIfAbsent(id, instance) == null) { "Instance with identifier $id already exists." }
    }
}

/** Registrar: the instance manager its proxies share. */
class u0_2(@JvmField val c: Z_2)

class v0_2(@JvmField val a: u0_2)

class L0_2(@JvmField val a: v0_2)

/** Binary messenger: keeps the instance manager set up on it. */
class j_2 {
    @JvmField var a: Z_2? = null
}

object H0_2 {
    fun b(messenger: j_2?, manager: Z_2?) {
        messenger!!.a = manager
    }
}

class B_2(@JvmField val l: (t_2) -> Unit)

class C_2(@JvmField val l: (t_2) -> Unit)
