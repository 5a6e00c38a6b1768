// Stand-in for Kotlin's collection helpers (R3): listOf.
package R3

object l {
    fun d(values: Array<out Any?>): List<Any?> = listOf(*values)
}
