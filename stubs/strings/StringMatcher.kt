// strings.StringMatcher: Kotlin's String?.equals(String?, ignoreCase), under the name the decompiled code uses.
package strings

object StringMatcher {
    @JvmStatic
    fun matches(a: String?, b: String?, ignoreCase: Boolean): Boolean = a.equals(b, ignoreCase)
}
