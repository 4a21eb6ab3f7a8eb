/*
 * Places a single measured child at the origin of the placement scope passed as the lambda's
 * argument, with the placement call chosen by caseIndex.
 */
package ui.layout

import app.tasks3.Placeable
import app.tasks3.PlacementScope
import kotlin.jvm.functions.Function1
import kotlin.jvm.internal.Lambda

class PlaceChildLambda(
    private val placeable: Placeable,
    private val caseIndex: Int,
) : Lambda<Any?>(1), Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        val placementScope = p1 as PlacementScope
        // Case 5 places the child with a layer. The listed cases use relative placement, which
        // mirrors the position in right-to-left layouts. All other values use plain placement.
        when (caseIndex) {
            5 -> {
                PlacementScope.placeWithLayer(placementScope, placeable, 0, 0)
            }

            4, 6, 7, 9, 10, 11, 12 -> {
                PlacementScope.placeRelative(placementScope, placeable, 0, 0)
            }

            else -> {
                PlacementScope.place(placementScope, placeable, 0, 0)
            }
        }
        return Unit
    }
}
