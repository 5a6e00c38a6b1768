// Stand-in for Kotlin's text helpers (n4): isBlank.
package n4

object c_2 {
    fun l(text: CharSequence) = text.isBlank()
}
