// app.tasks3.PlacementScope: compose-ui's Placeable.PlacementScope under the name the decompiled
// code uses, with its place calls as the static forms the code calls; it hands on to the real scope.
package app.tasks3

import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.layout.Placeable.PlacementScope as UiPlacementScope

class PlacementScope(@JvmField val scope: UiPlacementScope) {
    companion object {
        @JvmStatic fun place(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) =
            with(scope.scope) { placeable.placeable.place(x, y) }

        @JvmStatic fun placeRelative(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) =
            with(scope.scope) { placeable.placeable.placeRelative(x, y) }

        @JvmStatic fun placeWithLayer(scope: PlacementScope, placeable: Placeable, x: Int, y: Int) =
            with(scope.scope) { placeable.placeable.placeWithLayer(x, y) }

        @JvmStatic fun placeAtOffset(scope: PlacementScope, placeable: Placeable, offset: Long) =
            with(scope.scope) { placeable.placeable.place(IntOffset(offset)) }
    }
}
