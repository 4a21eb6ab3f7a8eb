/*
 * Supplies ConstraintLayout constrain blocks that pin an element to its parent's top, start and
 * end and fill the width between them. Four shared companion instances carry variants 0 to 3, and
 * invoke picks the layout from that number.
 */
package app.promo5

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

/**
 * ConstraintSpreadLambda - pins an element to the top, start and end of
 * its parent and lets it fill the available width.
 */
class ConstraintSpreadLambda(private val variant: Int) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        when (variant) {
            // Only variant 1 (CHAIN) also ties the bottom and fills the height, so with no margins
            // the element covers the parent.
            1 -> {
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.bottom.linkTo(parent.bottom)
                scope.width = Dimension.fillToConstraints
                scope.height = Dimension.fillToConstraints
            }
            else -> {
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.width = Dimension.fillToConstraints
            }
        }
    }

    companion object {
        val START_SPREAD = ConstraintSpreadLambda(0)
        val CHAIN = ConstraintSpreadLambda(1)
        val END_SPREAD = ConstraintSpreadLambda(2)
        val CENTER_SPREAD = ConstraintSpreadLambda(3)
    }
}
