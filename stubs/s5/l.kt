// s5.l: androidx.media3.common.util.Assertions, under the name the decompiled code uses: i checkState.
package s5

import androidx.media3.common.util.Assertions

object l {
    fun i(expression: Boolean) = Assertions.checkState(expression)
}
