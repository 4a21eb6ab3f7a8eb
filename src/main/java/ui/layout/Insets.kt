package ui.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection


/**
 * Insets in pixels at a density: the left and right ones also depend on the layout direction.
 */
interface Insets {
    fun left(density: Density, layoutDirection: LayoutDirection): Int

    fun top(density: Density): Int

    fun right(density: Density, layoutDirection: LayoutDirection): Int

    fun bottom(density: Density): Int
}
