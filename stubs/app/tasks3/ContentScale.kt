// app.tasks3.ContentScale: compose-ui's MeasurePolicy as Java implements it under the name the
// decompiled code uses. Java can't write MeasurePolicy's measure (its Constraints is a value class,
// so the method's JVM name is mangled): a policy implements measure(scope, measurables, constraints)
// with the constraints as their packed long, and this interface hands Compose's measure on to it.
package app.tasks3

import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.Measurable as UiMeasurable
import androidx.compose.ui.layout.MeasureResult as UiMeasureResult
import androidx.compose.ui.layout.MeasureScope as UiMeasureScope

interface ContentScale : MeasurePolicy {
    fun measure(scope: MeasureScope, measurables: List<*>, constraints: Long): MeasureResult

    override fun UiMeasureScope.measure(measurables: List<UiMeasurable>, constraints: Constraints): UiMeasureResult =
        measure(MeasureScope(this), measurables.map { Measurable(it) }, constraints.value)
}
