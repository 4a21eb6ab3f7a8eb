package app.dispatch4

import androidx.compose.ui.layout.Placeable

/**
 * Places the measured child shifted left by half of [padding].
 */
class PlaceChildAtOffset(
    private val placeable: Placeable,
    private val padding: Int
) : Function1<Placeable.PlacementScope, Unit> {
    override fun invoke(scope: Placeable.PlacementScope) {
        with(scope) {
            // Shifts left by half the extra width; with 16dp padding at density 2 that is 32px,
            // placed at x = -16.
            placeable.place(-padding / 2, 0)
        }
    }
}
