package app.gradient

import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color

/** The brushes the skeleton loader's draw ([app.ui4.GradientDrawInvoker]) paints with. */
object GradientBrushes {
    /** A left-to-right gradient through [colorStops] (fraction of the drawn width to colour). */
    fun fromColorStops(vararg colorStops: Pair<Float, Color>): Brush = Brush.horizontalGradient(*colorStops)
}
