/*
 * A layout modifier node that measures its single child, reports a container size clamped to the
 * incoming constraints and then places the child through PlacementLambda. The axis setting decides
 * which incoming minimum the child is measured with. intrinsicMeasure must be set before placement
 * runs, because PlacementLambda reads it.
 */
package ui.layout

import app.tasks3.Measurable
import app.tasks3.MeasureResult
import app.tasks3.MeasureScope
import collections.EmptyMap
import kotlin.jvm.internal.Lambda
import layout.LayoutModifierNode
import uikit.Measurer
import unit.Constraints

class LayoutSizeNode : Measurer(), LayoutModifierNode {
    lateinit var intrinsicMeasure: Lambda<*>
    var axis = 0

    override fun measure(scope: MeasureScope, measurable: Measurable, constraints: Long): MeasureResult {
        // Axis 1 keeps the minimum width and axis 2 keeps the minimum height; any other value
        // measures the child with both minimums at zero.
        val wMinA = if (axis == 1) {
            Constraints.minWidth(constraints)
        } else {
            0
        }

        val hMinA = if (axis == 2) {
            Constraints.minHeight(constraints)
        } else {
            0
        }

        val placeable = measurable.measure(com.bumptech.glide.c_2.c(wMinA, Constraints.maxWidth(constraints), hMinA, Constraints.maxHeight(constraints)))
        // If the incoming minimum width is 200 and the child measures 120, the container is 200
        // wide, which leaves 80 for placement.
        val containerWidth = placeable.width.coerceIn(Constraints.minWidth(constraints), Constraints.maxWidth(constraints))
        val containerHeight = placeable.height.coerceIn(Constraints.minHeight(constraints), Constraints.maxHeight(constraints))
        val layoutNode = PlacementLambda(this, containerWidth, placeable, containerHeight, scope)
        return scope.layout(containerWidth, containerHeight, EmptyMap, layoutNode)
    }
}
