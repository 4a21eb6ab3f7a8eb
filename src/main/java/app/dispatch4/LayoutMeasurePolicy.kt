/*
 * Measures a single child up to 16dp wider than the incoming maximum width and reports the child's
 * measured size as its own. It then places the child through PlaceChildAtOffset, shifted left by
 * half the padding.
 */
package app.dispatch4

import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp

object LayoutMeasurePolicy : Function3<MeasureScope, Measurable, Constraints, MeasureResult> {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints
    ): MeasureResult {
        // The padding is converted with the scope's density: at density 2 it is 32 px, so a 360 px
        // maximum becomes 392 px, while an unbounded width stays Constraints.Infinity.
        val paddingPx = with(scope) { 16.dp.roundToPx() }
        // Allow the child to be 16dp wider than the incoming max width
        val placeable = measurable.measure(
            constraints.copy(
                maxWidth = if (constraints.hasBoundedWidth) constraints.maxWidth + paddingPx else Constraints.Infinity
            )
        )
        return scope.layout(
            placeable.width,
            placeable.height,
            placementBlock = PlaceChildAtOffset(placeable, paddingPx)
        )
    }
}
