/*
 * Supplies a ConstraintLayout constrain block that hangs an element margin above reference1 and
 * stretches it across the parent, sideMargin from each side. The variant field picks a branch when
 * invoked, but both branches set the same four links and the same width.
 */
package app.promo5

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * ConstraintMarginLambda - places an element above [reference1] and
 * spreads it between the parent's start and end with a side margin.
 */
class ConstraintMarginLambda(
    private val reference1: ConstrainedLayoutReference,
    private val margin: Dp,
    private val sideMargin: Dp,
    private val variant: Int
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        // Only 0 selects the first branch; any other value falls to else.
        when (variant) {
            0 -> {
                scope.bottom.linkTo(reference1.top, margin)
                val parent = scope.parent
                scope.start.linkTo(parent.start, sideMargin)
                scope.end.linkTo(parent.end, sideMargin)
                scope.width = Dimension.fillToConstraints
            }
            else -> {
                scope.bottom.linkTo(reference1.top, margin)
                val parent = scope.parent
                scope.end.linkTo(parent.end, sideMargin)
                scope.start.linkTo(parent.start, sideMargin)
                scope.width = Dimension.fillToConstraints
            }
        }
    }
}
