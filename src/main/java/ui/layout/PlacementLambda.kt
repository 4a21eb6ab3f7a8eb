/*
 * The placement block created by LayoutSizeNode.measure. It computes the space left around the
 * child and lets the node's intrinsicMeasure function choose where the child goes.
 */
package ui.layout

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import app.tasks3.MeasureScope
import app.tasks3.Placeable
import app.tasks3.PlacementScope
import app.utils2.AppUtils
import functions.ComposableInvoker2
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PlacementLambda(
    private val layoutNode: LayoutSizeNode,
    private val containerWidth: Int,
    private val placeable: Placeable,
    private val containerHeight: Int,
    private val scope: MeasureScope,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? {
        val placementScope = p as PlacementScope
        val newWidth = placeable.width
        // A 200 by 100 container with a 120 by 40 child leaves 80 by 60. The value is negative on
        // any axis where the child is larger than the container.
        val packedConstraints = AppUtils.packIntPair(containerWidth - newWidth, containerHeight - placeable.height)
        // intrinsicMeasure must accept an IntSize and a layout direction and return an IntOffset,
        // otherwise these casts throw.
        val intOffset = (layoutNode.intrinsicMeasure as ComposableInvoker2).invoke(IntSize(packedConstraints), scope.layoutDirection) as IntOffset
        PlacementScope.placeAtOffset(placementScope, placeable, intOffset.packedValue)
        return Unit
    }
}
