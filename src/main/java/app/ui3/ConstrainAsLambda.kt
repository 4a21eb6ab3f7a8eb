/*
 * Applies ConstraintLayout placement to a ConstrainScope and picks the rule set by id. Ids 0 and 1
 * pass the scope's top edge with the anchor and topMargin, and its start edge with reference.end
 * and startMargin, to the s9 helpers. Any other id passes top with reference.bottom, start with
 * reference.end and bottom with the anchor, then sets both width and height to wrap content.
 */
package app.ui3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import kotlin.jvm.functions.Function1

class ConstrainAsLambda : Function1<Any?, Any?> {
    val id: Int
    val reference: ConstrainedLayoutReference
    val topMargin: Float
    val startMargin: Float
    val anchor: ConstraintLayoutBaseScope.HorizontalAnchor

    /**
     * This constructor always sets id 2, which selects the else branch.
     */
    constructor(reference: ConstrainedLayoutReference, topMargin: Float, startMargin: Float, anchor: ConstraintLayoutBaseScope.HorizontalAnchor) {
        this.id = 2
        this.reference = reference
        this.topMargin = topMargin
        this.startMargin = startMargin
        this.anchor = anchor
    }

    /**
     * Takes the same values in a different order plus an explicit id, so callers must follow this
     * argument order; ids 0 and 1 run identical code.
     */
    constructor(anchor: ConstraintLayoutBaseScope.HorizontalAnchor, topMargin: Float, reference: ConstrainedLayoutReference, startMargin: Float, id: Int) {
        this.id = id
        this.anchor = anchor
        this.topMargin = topMargin
        this.reference = reference
        this.startMargin = startMargin
    }

    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> {
                val scope = p1 as ConstrainScope
                s9.c_2.H(scope.top, anchor, topMargin, 4)
                s9.e_2.H(scope.start, reference.end, startMargin, 4)
                Unit
            }

            1 -> {
                val scope = p1 as ConstrainScope
                s9.c_2.H(scope.top, anchor, topMargin, 4)
                s9.e_2.H(scope.start, reference.end, startMargin, 4)
                Unit
            }

            else -> {
                val scope = p1 as ConstrainScope
                val top = scope.top
                val reference = reference
                s9.c_2.H(top, reference.bottom, topMargin, 4)
                s9.e_2.H(scope.start, reference.end, startMargin, 4)
                s9.c_2.H(scope.bottom, anchor, 0.0f, 6)
                scope.width = Dimension.wrapContent
                scope.height = Dimension.wrapContent
                Unit
            }
        }
    }
}
