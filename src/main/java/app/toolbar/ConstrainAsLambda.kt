package app.toolbar

import androidx.constraintlayout.compose.ConstrainScope


/** Constraint block that adds no constraints. */
object ConstrainAsLambda : Function1<ConstrainScope, Unit> {
    override fun invoke(p1: ConstrainScope) {
    }
}
