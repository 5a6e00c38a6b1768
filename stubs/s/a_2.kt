// Stand-in for androidx's function interface (s).
package s

fun interface a_2 {
    fun apply_2(value: Any?): Any?
}
