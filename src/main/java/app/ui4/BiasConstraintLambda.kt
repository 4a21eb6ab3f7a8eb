/*
 * Places one child in a constrainAs block using two other references, with the type code chosen at
 * construction picking one of five branches. Every branch passes the child's bottom together with
 * belowReference.top, but only types 0 and 1 pass this.margin on that call; the others pass 0f.
 */
package app.ui4

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import com.google.android.gms.internal.measurement.o0_2

class BiasConstraintLambda(
    val reference: ConstrainedLayoutReference,
    val margin: Float,
    val belowReference: ConstrainedLayoutReference,
    val type: Int
) : (ConstrainScope) -> Unit {
    /**
     * Takes belowReference before margin, the reverse of the primary constructor's order, and
     * always yields type 1.
     */
    constructor(reference: ConstrainedLayoutReference, belowReference: ConstrainedLayoutReference, margin: Float) : this(reference, margin, belowReference, 1)

    /**
     * Any type outside 0 to 3, negative ones included, runs the else branch; for example, type 7
     * pairs the child's start with reference.end.
     */
    override fun invoke(scope: ConstrainScope) {
        when (this.type) {
            0 -> {
                s9.e_2.H(scope.start, this.reference.start, this.margin, 4)
                s9.c_2.H(scope.bottom, this.belowReference.top, this.margin, 4)
            }
            1 -> {
                s9.c_2.H(scope.top, this.reference.bottom, 0f, 6)
                val parent = scope.parent
                s9.e_2.H(scope.start, parent.start, 0f, 6)
                s9.e_2.H(scope.end, parent.end, 0f, 6)
                s9.c_2.H(scope.bottom, this.belowReference.top, this.margin, 4)
            }
            2 -> {
                s9.c_2.H(scope.top, this.reference.bottom, this.margin, 4)
                val parent = scope.parent
                scope.linkTo(parent.start, parent.end)
                s9.c_2.H(scope.bottom, this.belowReference.top, 0f, 6)
                o0_2.p(null, "wrap", scope, null, "wrap")
            }
            3 -> {
                s9.e_2.H(scope.end, this.reference.start, this.margin, 4)
                s9.c_2.H(scope.bottom, this.belowReference.top, 0f, 6)
            }
            else -> {
                s9.e_2.H(scope.start, this.reference.end, this.margin, 4)
                s9.c_2.H(scope.bottom, this.belowReference.top, 0f, 6)
            }
        }
    }
}
