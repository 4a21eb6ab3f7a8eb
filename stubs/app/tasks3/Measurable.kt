// app.tasks3.Measurable: compose-ui's Measurable under the name the decompiled code uses, measured
// with the constraints as their packed long; it hands on to the real measurable.
package app.tasks3

import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.layout.Measurable as UiMeasurable

class Measurable(@JvmField val measurable: UiMeasurable) {
    val parentData: Any? get() = measurable.parentData

    fun measure(constraints: Long): Placeable = Placeable(measurable.measure(Constraints(constraints)))

    fun minIntrinsicWidth(height: Int): Int = measurable.minIntrinsicWidth(height)

    fun maxIntrinsicWidth(height: Int): Int = measurable.maxIntrinsicWidth(height)

    fun minIntrinsicHeight(width: Int): Int = measurable.minIntrinsicHeight(width)

    fun maxIntrinsicHeight(width: Int): Int = measurable.maxIntrinsicHeight(width)
}
