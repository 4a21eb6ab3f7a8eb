@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE")

package app.favorite.ui

import app.tasks3.PlacementScope
import constraint.LayoutScope

/** Placement lambda shared by several layouts; every mode lays out the measurables the same way. */
class ListBinderLambda(
    private val layoutScope: LayoutScope,
    private val measurables: List<*>,
    private val mode: Int,
) : (PlacementScope) -> Unit {
    /**
     * Every mode, including unknown ones, performs the same layout call, so the mode value has no
     * effect here.
     */
    override fun invoke(placementScope: PlacementScope) {
        when (mode) {
            0 -> layoutScope.performLayout(placementScope, measurables)
            1 -> layoutScope.performLayout(placementScope, measurables)
            2 -> layoutScope.performLayout(placementScope, measurables)
            3 -> layoutScope.performLayout(placementScope, measurables)
            4 -> layoutScope.performLayout(placementScope, measurables)
            5 -> layoutScope.performLayout(placementScope, measurables)
            6 -> layoutScope.performLayout(placementScope, measurables)
            7 -> layoutScope.performLayout(placementScope, measurables)
            8 -> layoutScope.performLayout(placementScope, measurables)
            9 -> layoutScope.performLayout(placementScope, measurables)
            10 -> layoutScope.performLayout(placementScope, measurables)
            11 -> layoutScope.performLayout(placementScope, measurables)
            12 -> layoutScope.performLayout(placementScope, measurables)
            13 -> layoutScope.performLayout(placementScope, measurables)
            14 -> layoutScope.performLayout(placementScope, measurables)
            15 -> layoutScope.performLayout(placementScope, measurables)
            16 -> layoutScope.performLayout(placementScope, measurables)
            17 -> layoutScope.performLayout(placementScope, measurables)
            18 -> layoutScope.performLayout(placementScope, measurables)
            19 -> layoutScope.performLayout(placementScope, measurables)
            20 -> layoutScope.performLayout(placementScope, measurables)
            else -> layoutScope.performLayout(placementScope, measurables)
        }
    }
}

// The Measurer's performLayout is an extension on the placement scope; the calls above pass the
// scope as the first argument, as the compiled call does. The measure policy's layout hands the
// block app.tasks3's placement scope and measurables, so the library's are taken from behind them.
private fun LayoutScope.performLayout(placementScope: PlacementScope, measurables: List<*>) =
    placementScope.scope.performLayout(app.measure.LayoutScope.unwrap(measurables))
