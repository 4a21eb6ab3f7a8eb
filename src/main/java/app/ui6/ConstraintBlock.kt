/*
 * Supplies the constraint lambdas that RetryLayout attaches to its status indicator and retry
 * control. invoke passes each of the element's edges and the matching parent edge to an s9
 * function, with a zero margin and the argument 6. The same four calls run whichever id the
 * instance was built with.
 */
package app.ui6

import androidx.constraintlayout.compose.ConstrainScope

class ConstraintBlock(private val id: Int) : Function1<ConstrainScope, Unit> {

    // Links all four sides of the element to its parent
    override fun invoke(constrainAs: ConstrainScope) {
        when (id) {
            0 -> {
                val parent = constrainAs.parent
                s9.c_2.H(constrainAs.top, parent.top, 0.0f, 6)
                s9.e_2.H(constrainAs.start, parent.start, 0.0f, 6)
                s9.c_2.H(constrainAs.bottom, parent.bottom, 0.0f, 6)
                s9.e_2.H(constrainAs.end, parent.end, 0.0f, 6)
            }
            else -> {
                val parent = constrainAs.parent
                s9.c_2.H(constrainAs.top, parent.top, 0.0f, 6)
                s9.e_2.H(constrainAs.start, parent.start, 0.0f, 6)
                s9.c_2.H(constrainAs.bottom, parent.bottom, 0.0f, 6)
                s9.e_2.H(constrainAs.end, parent.end, 0.0f, 6)
            }
        }
    }

    /**
     * Shared instances, so a block cached by rememberedValue stays the same object across
     * recompositions; chained goes with the filled indicator, standard with the outlined retry
     * control.
     */
    companion object {
        @JvmField
        val chained = ConstraintBlock(0)

        @JvmField
        val standard = ConstraintBlock(1)
    }
}
