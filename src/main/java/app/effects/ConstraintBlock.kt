package app.effects

import app.layout.Spacing

/**
 * Places the item below the anchor edge, with start and end pinned to the parent using the spacing
 * margin.
 */
class ConstraintBlock(
    @JvmField val anchor: k3.c_2,
    @JvmField val spacing: Spacing,
    @JvmField val caseIndex: Int
) : Function1<k3.b_2, Unit> {

    override fun invoke(scope: k3.b_2) {
        when (caseIndex) {
            0 -> {
                val topAnchor = scope.e
                val anchorEdge = anchor.f
                // Case 0 uses margin for the top gap as well as the sides.
                s9.c_2.H(topAnchor, anchorEdge, spacing.margin, 4)
                val startAnchor = scope.d
                val parent = scope.c
                val parentStart = parent.c
                val margin = spacing.margin
                s9.e_2.H(startAnchor, parentStart, margin, 4)
                s9.e_2.H(scope.f, parent.e, margin, 4)
                a0.j_2.w(null, "spread", scope)
            }
            else -> {
                val topAnchor = scope.e
                val anchorEdge = anchor.f
                // Only this top gap uses topMargin; the sides still use margin.
                s9.c_2.H(topAnchor, anchorEdge, spacing.topMargin, 4)
                val startAnchor = scope.d
                val parent = scope.c
                val parentStart = parent.c
                val margin = spacing.margin
                s9.e_2.H(startAnchor, parentStart, margin, 4)
                s9.e_2.H(scope.f, parent.e, margin, 4)
                a0.j_2.w(null, "spread", scope)
            }
        }
    }
}
