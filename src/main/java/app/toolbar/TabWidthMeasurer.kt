/*
 * Records the rendered width of one tab label. When a text layout result arrives, it converts the
 * layout's pixel width to Dp with the captured density and stores it at index in tabWidths; all
 * kinds do the same.
 */
package app.toolbar

import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.ui.text.TextLayoutResult as LayoutResult
import androidx.compose.ui.unit.Density as ScreenDensity
import androidx.compose.ui.unit.Dp

class TabWidthMeasurer(val tabWidths: SnapshotStateList<Dp>, val index: Int, val density: ScreenDensity, kind: Int) : (LayoutResult) -> Unit {

    val kind: Int = kind

    // The upper 32 bits of the packed size hold the measured width in pixels.
    override fun invoke(layoutResult: LayoutResult) {
        when (kind) {
            0 -> {
                val textWidth = with(density) { layoutResult.size.width.toDp() }
                val element = textWidth
                // set replaces an existing entry, so tabWidths must already hold a slot for index.
                // Example: 300 px at density 2.0 stores 150.dp.
                tabWidths.set(index, element)
            }
            1 -> {
                val size = layoutResult.size
                val textWidth = size.width
                val widthDp = with(density) { textWidth.toDp() }
                val textResult = widthDp
                tabWidths.set(index, textResult)
            }
            else -> {
                val data = layoutResult.size
                val width = data.width
                val widthDp = with(density) { width.toDp() }
                val textResult = widthDp
                tabWidths.set(index, textResult)
            }
        }
    }
}
