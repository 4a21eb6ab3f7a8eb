package app.favorite.ui

import app.constraint.ConstrainedLayoutReference
import app.constraint.ConstraintScope

// Links the constrained element to all four sides of its parent.
internal val ConstrainToParent: (ConstraintScope) -> Unit = object : (ConstraintScope) -> Unit {

    // Pins start/end and top/bottom to the parent, which centres the element when its size is
    // smaller.
    override fun invoke(constraintScope: ConstraintScope) {
        constraintScope.parent.let { constrainedLayoutReference: ConstrainedLayoutReference ->
            constraintScope.linkTo(constrainedLayoutReference.start, constrainedLayoutReference.end)
            constraintScope.linkTo(constrainedLayoutReference.top, constrainedLayoutReference.bottom)
        }
    }

}
