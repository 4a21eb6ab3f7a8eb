package app.ui5

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Places an element at the parent's top start, ending [spacing] dp before [anchor]'s start, its
 * width filling the room between. [kind] is the caller's key of the block (MoreContentButton's
 * title passes 6).
 */
class SpacedConstraintBlock(
    val anchor: ConstrainedLayoutReference,
    val spacing: Float,
    val kind: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(scope.parent.start)
        scope.top.linkTo(scope.parent.top)
        scope.end.linkTo(anchor.start, spacing.dp)
        scope.width = Dimension.fillToConstraints
    }
}
