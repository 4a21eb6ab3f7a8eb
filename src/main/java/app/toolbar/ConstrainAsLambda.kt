package app.toolbar

import app.constraint.ConstraintScope

/** Constraint block that adds no constraints. */
object ConstrainAsLambda : Function1<ConstraintScope, Unit> {
    override fun invoke(p1: ConstraintScope) {
    }
}
