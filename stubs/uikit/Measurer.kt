// uikit.Measurer: compose-ui's layout modifier node (Modifier.Node with LayoutModifierNode), under
// the name the decompiled code uses. A node implements measure(scope, measurable, constraints)
// with the constraints as their packed long; this class hands Compose's measure on to it.
package uikit

import androidx.compose.ui.Modifier
import androidx.compose.ui.node.LayoutModifierNode
import androidx.compose.ui.unit.Constraints
import app.tasks3.Measurable
import app.tasks3.MeasureResult
import app.tasks3.MeasureScope
import androidx.compose.ui.layout.Measurable as UiMeasurable
import androidx.compose.ui.layout.MeasureResult as UiMeasureResult
import androidx.compose.ui.layout.MeasureScope as UiMeasureScope

abstract class Measurer : Modifier.Node(), LayoutModifierNode {
    abstract fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult

    override fun UiMeasureScope.measure(measurable: UiMeasurable, constraints: Constraints): UiMeasureResult =
        measure(MeasureScope(this), Measurable(measurable), constraints.value)
}
