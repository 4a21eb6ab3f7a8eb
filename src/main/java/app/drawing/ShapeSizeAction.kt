package app.drawing

import androidx.compose.ui.graphics.GraphicsLayerScope
import graphics.LayerEffect
import graphics.Shapes
import kotlin.jvm.internal.Lambda

/**
 * Lambda that applies an effect sized from width and height, a rectangle shape
 * and a clip flag to a [GraphicsLayerScope].
 */
class ShapeSizeAction(
    val width: Float,
    val height: Float,
    val cornerRadius: Int,
    val enabled: Boolean
) : Lambda<Unit>(1), Function1<GraphicsLayerScope, Unit> {

    override fun invoke(drawScope: GraphicsLayerScope) {
        val shape = Shapes.RECTANGLE
        // Sizes are density-independent and scaled here, e.g. width 10 at density 2.5 gives 25 px.
        val widthPx = drawScope.density * width
        val heightPx = drawScope.density * height

        // The effect is only set when both sizes are positive
        if (widthPx > 0 && heightPx > 0) {
            val size = LayerEffect(widthPx, heightPx, cornerRadius)
            drawScope.renderEffect = size
        } else {
            // A zero or negative size clears any earlier effect rather than leaving a stale one on
            // the scope.
            drawScope.renderEffect = null
        }

        // Shape and clip are set on every call, whichever effect branch ran.
        drawScope.shape = shape
        drawScope.clip = enabled
    }
}
