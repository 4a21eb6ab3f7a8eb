// util.Assertions: media3's androidx.media3.common.util.Assertions, under the name the decompiled
// code uses; hands on to it.
package util

object Assertions {
    @JvmStatic
    fun checkState(expression: Boolean) = androidx.media3.common.util.Assertions.checkState(expression)

    @JvmStatic
    fun checkArgument(expression: Boolean) = androidx.media3.common.util.Assertions.checkArgument(expression)
}
