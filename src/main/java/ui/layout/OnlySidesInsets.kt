/*
 * Insets that report a delegate's value only for sides whose bit is set in sides, and zero for
 * every other side. Left and right test different bits depending on the layout direction. Top and
 * bottom use the fixed bits 0x10 and 0x20, the same bits that toString labels Top and Bottom.
 * Equality and hashing combine the delegate and the bit mask.
 */
package ui.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import insets.WindowInsetsSides

class OnlySidesInsets(private val delegate: Insets, private val sides: Int) : Insets {
    override fun left(density: Density, layoutDirection: LayoutDirection): Int {
        // The side bit to test depends on the layout direction
        val inLeft = if (layoutDirection == LayoutDirection.Ltr) {
            8
        } else {
            2
        }
        // In Ltr, a mask of 8 returns the delegate's left, but in Rtl the same mask gives a left
        // of 0 because bit 2 is tested instead.
        return if ((sides and inLeft) != 0) {
            delegate.left(density, layoutDirection)
        } else {
            0
        }
    }

    override fun bottom(density: Density): Int {
        return if ((sides and 0x20) != 0) {
            delegate.bottom(density)
        } else {
            0
        }
    }

    override fun right(density: Density, layoutDirection: LayoutDirection): Int {
        // Right checks bit 4 in Ltr and bit 1 otherwise, mirroring the choice made for left.
        val inRight = if (layoutDirection == LayoutDirection.Ltr) {
            4
        } else {
            1
        }
        return if ((sides and inRight) != 0) {
            delegate.right(density, layoutDirection)
        } else {
            0
        }
    }

    override fun top(density: Density): Int {
        return if ((sides and 0x10) != 0) {
            delegate.top(density)
        } else {
            0
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is OnlySidesInsets) return false

        return delegate == other.delegate && sides == other.sides
    }

    override fun hashCode(): Int {
        var result = delegate.hashCode()
        result = 31 * result + sides.hashCode()
        return result
    }

    override fun toString(): String {
        // Each flag is tested for full inclusion, and the names are appended through
        // WindowInsetsSides.appendSide in the order Start, Left, Top, End, Right, Bottom.
        val sideNames = StringBuilder()
        if ((sides and WindowInsetsSides.Start) == WindowInsetsSides.Start) {
            WindowInsetsSides.appendSide(sideNames, "Start")
        }
        if ((sides and WindowInsetsSides.Left) == WindowInsetsSides.Left) {
            WindowInsetsSides.appendSide(sideNames, "Left")
        }
        if ((sides and 0x10) == 16) {
            WindowInsetsSides.appendSide(sideNames, "Top")
        }
        if ((sides and WindowInsetsSides.End) == WindowInsetsSides.End) {
            WindowInsetsSides.appendSide(sideNames, "End")
        }
        if ((sides and WindowInsetsSides.Right) == WindowInsetsSides.Right) {
            WindowInsetsSides.appendSide(sideNames, "Right")
        }
        if ((sides and 0x20) == 32) {
            WindowInsetsSides.appendSide(sideNames, "Bottom")
        }
        // The text shows the delegate, then the word only, then the collected names inside
        // WindowInsetsSides(...), all in parentheses.
        return buildString {
            append("(")
            append(delegate)
            append(" only ")
            append("WindowInsetsSides(")
            append(sideNames.toString())
            append(")")
            append(")")
        }
    }
}
