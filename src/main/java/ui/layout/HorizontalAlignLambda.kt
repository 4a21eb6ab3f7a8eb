/*
 * Maps the available space and a layout direction to a horizontal offset, and ALIGN_LAMBDA is a
 * shared two-argument instance.
 */
package ui.layout

import androidx.compose.ui.unit.LayoutDirection
import kotlin.jvm.functions.Function2
import kotlin.jvm.internal.Lambda

class HorizontalAlignLambda(arity: Int) : Lambda<Any?>(arity), Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? {
        val space = (p1 as Number).toInt()
        val layoutDirection = p2 as LayoutDirection
        val swapSign = layoutDirection != LayoutDirection.Ltr
        // The bias is -1 for Ltr and 1 otherwise, so for space 80 the result is round(0 * 40) = 0
        // in Ltr and round(2 * 40) = 80 in Rtl.
        val bias = if (swapSign) {
            -1f * -1
        } else {
            -1f
        }
        return Math.round((bias + 1f) * (space / 2f))
    }

    companion object {
        @JvmField
        val ALIGN_LAMBDA = HorizontalAlignLambda(2)
    }
}
