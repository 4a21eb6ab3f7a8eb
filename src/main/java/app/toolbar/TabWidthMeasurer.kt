package app.toolbar

import state.StateList
import text.LayoutResult
import units.Dimension
import units.ScreenDensity

/**
 * Each measurer writes only its own slot, so tabWidths must already be longer than index.
 */
class TabWidthMeasurer(val tabWidths: StateList, val index: Int, val density: ScreenDensity, kind: Int) : (LayoutResult) -> Unit {

    val kind: Int = kind

    // The upper 32 bits of the packed size hold the measured width in pixels.
    override fun invoke(layoutResult: LayoutResult) {
        when (kind) {
            0 -> {
                // For example, a packed size of 0x0000012C_00000040 gives 300 px, which is then
                // turned into dp.
                val textWidth = density.toDp((layoutResult.size shr 32).toInt())
                val element = Dimension(textWidth)
                tabWidths.set(index, element)
            }
            1 -> {
                val size = layoutResult.size
                val textWidth = (size shr 32).toInt()
                val widthDp = density.toDp(textWidth)
                val textResult = Dimension(widthDp)
                tabWidths.set(index, textResult)
            }
            else -> {
                val data = layoutResult.size
                val shifted = data shr 32
                val width = shifted.toInt()
                val widthDp = density.toDp(width)
                val textResult = Dimension(widthDp)
                tabWidths.set(index, textResult)
            }
        }
    }
}
