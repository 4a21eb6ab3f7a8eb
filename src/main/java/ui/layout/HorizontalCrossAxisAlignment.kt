/*
 * A cross-axis alignment that positions content using a horizontal bias alignment, with equality
 * based on that alignment.
 */
package ui.layout

import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.unit.LayoutDirection
import store.CrossAxisAlignment

class HorizontalCrossAxisAlignment(private val alignment: BiasAlignment.Horizontal) : CrossAxisAlignment() {

    override fun align(size: Int, layoutDirection: LayoutDirection): Int {
        // This gives the offset of a zero-size item within size. With bias 0 and size 100 it
        // returns 50, and with bias -1 it returns 0 in Ltr and 100 in Rtl.
        return alignment.align(0, size, layoutDirection)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is HorizontalCrossAxisAlignment) return false

        if (alignment != other.alignment) return false

        return true
    }

    override fun hashCode(): Int {
        // Hashing only the bias agrees with equals, because equal alignments have equal bias.
        return alignment.bias.hashCode()
    }

    override fun toString(): String {
        return "HorizontalCrossAxisAlignment(horizontal=$alignment)"
    }
}
