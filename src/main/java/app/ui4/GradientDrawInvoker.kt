/*
 * Draws the layout's own content, then works on a horizontal band running from fractionStart to
 * fractionEnd of the native canvas height. It hands the areas above and below the band, with
 * alpha, to ColorUtils.drawBand and fills the band with a gradient rectangle. The gradient's stops
 * are startColors followed by endColors, with each float paired with a fixed Color member.
 */
package app.ui4

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.graphics.nativeCanvas
import app.gradient.GradientBrushes
import app.util.ColorUtils

class GradientDrawInvoker(val fractionStart: Float, val fractionEnd: Float, val alpha: Float, val startColors: Array<Float>, val endColors: Array<Float>) : Function1<ContentDrawScope, Unit> {
    override fun invoke(drawScope: ContentDrawScope): Unit {
        val canvas = drawScope.drawContext.canvas.nativeCanvas
        // Content is drawn first so that everything after it lands on top. When fractionStart is
        // not below fractionEnd, or alpha is not positive, only the content appears.
        drawScope.drawContent()

        if (fractionStart < fractionEnd && 0.0f < alpha) {
            if (fractionStart > 0f) {
                ColorUtils.drawBand(alpha, 0f, canvas.height * fractionStart, canvas, drawScope)
            }

            if (fractionEnd < 1f) {
                ColorUtils.drawBand(alpha, canvas.height * fractionEnd, canvas.height.toFloat(), canvas, drawScope)
            }

            val x1 = 0f * canvas.width
            // The gradient spans the full width of the clear band. On a 800 px canvas, it is 800
            // px wide.
            val x2 = 1f * canvas.width
            val y1 = fractionStart * canvas.height
            // y2 is the band's height, used as a Size, and not its bottom edge. For a 1000 px
            // canvas with fractions 0.2 and 0.7, the rectangle starts at y 200 and is 500 tall,
            // while drawBand covers 0 to 200 and 700 to 1000.
            val y2 = ((fractionEnd - fractionStart) * canvas.height)

            // When both arrays are empty, the side bands are still drawn but no gradient rectangle
            // is.
            if (startColors.isNotEmpty() || endColors.isNotEmpty()) {
                val offset1 = Offset(x1, y1)
                val offset2 = Size(x2, y2)

                val pairs1 = startColors.map { it to Color.f }
                val pairs2 = endColors.map { it to Color.b }
                val colorPairs = (pairs1 + pairs2).toTypedArray()

                drawScope.drawRect(GradientBrushes.fromColorStops(*colorPairs), offset1, offset2)
            }
        }
        return
    }
}
