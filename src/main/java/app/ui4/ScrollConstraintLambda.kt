/*
 * Holds a target and a fraction and applies them to whatever receiver the mode expects, casting
 * both at call time. Modes 0 and 1 constrain an element to a reference's horizontal extent with a
 * fixed height, and any other mode writes to a graphics layer.
 */
package app.ui4

import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import ui.k4_2

class ScrollConstraintLambda(
    private val target: Any,
    private val fraction: Float,
    private val mode: Int
) : (Any) -> Unit {

    override fun invoke(value: Any) {
        when (mode) {
            0 -> {
                val constrainedRef = target as ConstrainedLayoutReference
                val constraintScope = value as ConstrainScope

                constraintScope.top.linkTo(constrainedRef.bottom)
                constraintScope.start.linkTo(constrainedRef.start)
                constraintScope.end.linkTo(constrainedRef.end)
                // Width fills the reference's start-to-end span, and fraction is the height in dp,
                // so 4f gives a 4dp-tall strip directly under the reference.
                constraintScope.width = Dimension.fillToConstraints
                constraintScope.height = Dimension.value(fraction.dp)
            }
            1 -> {
                val constrainedRef = target as ConstrainedLayoutReference
                val constraintScope = value as ConstrainScope

                // Same sizing as mode 0, but the top lines up with the reference's top instead of
                // its bottom.
                constraintScope.top.linkTo(constrainedRef.top)
                constraintScope.start.linkTo(constrainedRef.start)
                constraintScope.end.linkTo(constrainedRef.end)
                constraintScope.width = Dimension.fillToConstraints
                constraintScope.height = Dimension.value(fraction.dp)
            }
            else -> {
                val scrollState = target as k4_2
                val layerScope = value as GraphicsLayerScope

                layerScope.z(layerScope.b() * fraction * scrollState.a())
            }
        }
    }
}
