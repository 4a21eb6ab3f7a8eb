// ui.layout.HorizontalArrangement: Compose's Arrangement.Horizontal
// (androidx.compose.foundation.layout), in the form the decompiled code implements it: the spacing
// in dp as a Float, the density passed to arrange.
package ui.layout

import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.LayoutDirection

interface HorizontalArrangement {
    fun spacing(): Float

    fun arrange(density: Density, size: Int, sizes: IntArray, layoutDirection: LayoutDirection, outPositions: IntArray)
}
