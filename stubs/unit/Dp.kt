// unit.Dp: the static helpers of androidx.compose.ui.unit.Dp on a raw dp value (equality, text),
// under the name the decompiled code calls them by.
package unit

import androidx.compose.ui.unit.Dp as ComposeDp

object Dp {
    @JvmStatic fun areEqual(a: Float, b: Float): Boolean = ComposeDp(a) == ComposeDp(b)

    @JvmStatic fun asString(value: Float): String = ComposeDp(value).toString()
}
