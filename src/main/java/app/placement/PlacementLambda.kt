package app.placement

import app.tasks3.Placeable
import app.tasks3.PlacementScope

/**
 * The placement block R8 merged under one class with a variant number; the tree builds only
 * variant 2, app.layout3.LayoutMeasurePolicy's: every child it measured with the layout's own
 * constraints is placed at the layout's top-left corner, each over the one before.
 */
class PlacementLambda(private val variant: Int, private val placeables: List<*>) : (PlacementScope) -> Unit {
    override fun invoke(scope: PlacementScope) {
        for (placeable in placeables) {
            PlacementScope.place(scope, placeable as Placeable, 0, 0)
        }
    }
}
