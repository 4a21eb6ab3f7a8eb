package app.layout3

import app.tasks3.PlacementScope

/**
 * The placement block of [LayoutMeasurePolicy]'s second mode, which measures no child: there is
 * nothing to place, so the layout only takes its size.
 */
object EmptyPlacement : (PlacementScope) -> Unit {
    override fun invoke(scope: PlacementScope) = Unit
}
