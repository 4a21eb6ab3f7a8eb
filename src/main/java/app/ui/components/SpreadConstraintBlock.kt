/*
 * A single shared object, so callers can remember one instance of it. Start receives no link in
 * this block; only top, bottom and end are tied, each with a 0.0f margin.
 */
package app.ui.components

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension
import s9.c_2
import s9.e_2

object SpreadConstraintBlock : Function1<ConstrainScope, Unit> {
    override fun invoke(constraintScope: ConstrainScope) {
        val helper = constraintScope.top
        val ref = constraintScope.parent
        // Links three anchors to the parent, then applies the "spread" dimension.
        c_2.H(helper, ref.top, 0.0f, 6)
        c_2.H(constraintScope.bottom, ref.bottom, 0.0f, 6)
        e_2.H(constraintScope.end, ref.end, 0.0f, 6)
        constraintScope.width = Dimension.fillToConstraints
    }
}
