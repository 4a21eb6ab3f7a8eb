/*
 * Constrains a composable against an anchor reference and its parent. The scope's top and the
 * anchor's bottom go to s9.c_2.H with a Spacing value. The scope's start and end go, with the
 * parent's start and end, to s9.e_2.H using spacing.margin, and the width then fills the
 * constraints. caseIndex only picks which Spacing field is used for the top.
 */
package app.effects

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.layout.Spacing

class ConstraintBlock(
    @JvmField val anchor: ConstrainedLayoutReference,
    @JvmField val spacing: Spacing,
    @JvmField val caseIndex: Int
) : Function1<ConstrainScope, Unit> {

    override fun invoke(scope: ConstrainScope) {
        when (caseIndex) {
            0 -> {
                val topAnchor = scope.top
                val anchorEdge = anchor.bottom
                s9.c_2.H(topAnchor, anchorEdge, spacing.margin, 4)
                val startAnchor = scope.start
                val parent = scope.parent
                val parentStart = parent.start
                val margin = spacing.margin
                s9.e_2.H(startAnchor, parentStart, margin, 4)
                s9.e_2.H(scope.end, parent.end, margin, 4)
                scope.width = Dimension.fillToConstraints
            }
            else -> {
                val topAnchor = scope.top
                val anchorEdge = anchor.bottom
                // Every index other than 0 uses topMargin for the top gap, while start and end
                // still use margin.
                s9.c_2.H(topAnchor, anchorEdge, spacing.topMargin, 4)
                val startAnchor = scope.start
                val parent = scope.parent
                val parentStart = parent.start
                val margin = spacing.margin
                s9.e_2.H(startAnchor, parentStart, margin, 4)
                s9.e_2.H(scope.end, parent.end, margin, 4)
                scope.width = Dimension.fillToConstraints
            }
        }
    }
}
