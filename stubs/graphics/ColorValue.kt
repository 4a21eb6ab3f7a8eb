// graphics.ColorValue: androidx.compose.ui.graphics.Color (its packed value boxed, and its static
// helpers for Java), under the name the decompiled code uses.
package graphics

import androidx.compose.ui.graphics.Color

class ColorValue(@JvmField val value: Long) {
    companion object {
        /** Compose's stability flag of the class: stable. */
        @JvmField
        val stable: Int = 0

        @JvmStatic
        fun equal(first: Long, second: Long): Boolean = Color(first.toULong()) == Color(second.toULong())

        /** The colour with its alpha replaced. */
        @JvmStatic
        fun withAlpha(alpha: Float, color: Long): Long = Color(color.toULong()).copy(alpha = alpha).value.toLong()
    }
}
