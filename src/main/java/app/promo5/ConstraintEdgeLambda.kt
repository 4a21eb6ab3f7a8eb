package app.promo5

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * ConstraintEdgeLambda - spreads an element between the parent's edges and
 * anchors its bottom either to [reference1] or to the parent.
 */
class ConstraintEdgeLambda(
    private val margin: Dp,
    private val isVertical: Boolean,
    private val reference1: ConstrainedLayoutReference,
    private val spacing: Dp
) : (ConstrainScope) -> Unit {

    /**
     * Start and end always use the same margin, so the element stays horizontally centered between
     * them.
     */
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        scope.end.linkTo(parent.end, margin)
        scope.start.linkTo(parent.start, margin)
        if (isVertical) {
            // When vertical, the element sits above the reference with the given spacing instead
            // of on the parent bottom.
            scope.bottom.linkTo(reference1.top, spacing)
        } else {
            scope.bottom.linkTo(parent.bottom, margin)
        }
        scope.width = Dimension.fillToConstraints
    }
}
