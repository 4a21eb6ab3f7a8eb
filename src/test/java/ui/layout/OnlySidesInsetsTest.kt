/*
 * Checks that OnlySidesInsets passes through only the sides its flags allow. The insets use
 * distinct values 1 to 4, so each returned number shows which side it came from.
 */
package ui.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection
import org.junit.Assert.assertEquals
import org.junit.Test

class OnlySidesInsetsTest {

    private val all = object : Insets {
        override fun left(density: Density, layoutDirection: LayoutDirection) = 1
        override fun top(density: Density) = 2
        override fun right(density: Density, layoutDirection: LayoutDirection) = 3
        override fun bottom(density: Density) = 4
    }

    @Test
    fun leftOnlyKeepsTheLeftInsetInLeftToRight() {
        // Compose's WindowInsetsSides.Left: AllowLeftInLtr (8) + AllowLeftInRtl (2).
        val insets = OnlySidesInsets(all, 8 or 2)
        assertEquals(1, insets.left(Density(1f), LayoutDirection.Ltr))
        // In left-to-right these flags do not allow the right side, so it reads 0.
        assertEquals(0, insets.right(Density(1f), LayoutDirection.Ltr))
    }
}
