/*
 * Insets equal to one set of insets minus another, computed side by side and never below zero.
 * Each side asks both operands for that same side: left and right pass the layout direction, and
 * top and bottom do not. Equality, hashing and the text form all depend on both operands in their
 * order.
 */
package ui.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection


class InsetsDifference(private val minuend: Insets, private val subtrahend: Insets) : Insets {
    override fun left(density: Density, layoutDirection: LayoutDirection): Int {
        val fa = minuend.left(density, layoutDirection)
        val sb = subtrahend.left(density, layoutDirection)
        val diff = fa - sb
        // A negative result is clamped to zero: a left of 40 minus 16 gives 24, but 24 minus 30
        // gives 0 rather than -6.
        return if (diff < 0) {
            0
        } else {
            diff
        }
    }

    override fun bottom(density: Density): Int {
        val mb = minuend.bottom(density)
        val sb = subtrahend.bottom(density)
        val diff = mb - sb
        return if (diff < 0) {
            0
        } else {
            diff
        }
    }

    override fun right(density: Density, layoutDirection: LayoutDirection): Int {
        val fa = minuend.right(density, layoutDirection)
        val sc = subtrahend.right(density, layoutDirection)
        val diff = fa - sc
        return if (diff < 0) {
            0
        } else {
            diff
        }
    }

    override fun top(density: Density): Int {
        val md = minuend.top(density)
        val sd = subtrahend.top(density)
        val diff = md - sd
        return if (diff < 0) {
            0
        } else {
            diff
        }
    }

    /**
     * The order of the operands matters, so a minus b is not equal to b minus a.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is InsetsDifference) return false

        return other.minuend == minuend &&
                other.subtrahend == subtrahend
    }

    override fun hashCode(): Int {
        var result = minuend.hashCode()
        result = 31 * result + subtrahend.hashCode()
        return result
    }

    override fun toString(): String {
        return "($minuend - $subtrahend)"
    }
}
