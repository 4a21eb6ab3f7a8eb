// text.BooleanParser: java.lang.Boolean.parseBoolean, under the name the decompiled code uses.
package text

object BooleanParser {
    @JvmStatic
    fun isTrue(value: String?): Boolean = java.lang.Boolean.parseBoolean(value)
}
