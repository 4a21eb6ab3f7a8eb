package app.constraint

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope

/**
 * Constraint block of ContentCardLambda's card: kind 1 puts the card's top on [anchor] and spans
 * it between the parent's sides; any other kind puts its bottom on the anchor.
 */
class AnchorConstraint(val kind: Int, val anchor: ConstraintLayoutBaseScope.HorizontalAnchor) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        if (kind == 1) scope.top.linkTo(anchor) else scope.bottom.linkTo(anchor)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
    }
}
