// Stand-in for a consumer interface (O3).
package O3

fun interface c_2 {
    fun a(value: Any?)
}
