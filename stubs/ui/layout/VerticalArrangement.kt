// ui.layout.VerticalArrangement: Compose's Arrangement.Vertical
// (androidx.compose.foundation.layout), in the form the decompiled code implements it: the spacing
// in dp as a Float, the density passed to arrange.
package ui.layout

import androidx.compose.ui.unit.Density

interface VerticalArrangement {
    fun spacing(): Float

    fun arrange(density: Density, size: Int, sizes: IntArray, outPositions: IntArray)
}
