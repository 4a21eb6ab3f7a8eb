// app.tasks3.MeasureScope: compose-ui's MeasureScope under the name the decompiled code uses; it
// hands on to the real scope, with the placement block taking the scope under its name here.
package app.tasks3

import androidx.compose.ui.layout.AlignmentLine
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.layout.MeasureScope as UiMeasureScope

class MeasureScope(@JvmField val scope: UiMeasureScope) {
    val layoutDirection: LayoutDirection get() = scope.layoutDirection
    val isLookingAhead: Boolean get() = scope.isLookingAhead

    @Suppress("UNCHECKED_CAST")
    fun layout(width: Int, height: Int, alignmentLines: Map<*, *>, placementBlock: Function<*>): MeasureResult =
        MeasureResult(scope.layout(width, height, alignmentLines as Map<AlignmentLine, Int>) {
            (placementBlock as Function1<PlacementScope, Any?>).invoke(PlacementScope(this))
        })
}
