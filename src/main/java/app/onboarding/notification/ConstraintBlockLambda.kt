/*
 * Supplies ConstraintLayout constrain blocks that anchor one element to its parent, and the
 * integer type chooses which edges get linked. Each call reads scope.parent once and links the
 * element's start, top, bottom or end to the same edge of the parent. When both opposing edges are
 * linked, ConstraintLayout centres the element between them on that axis. The companion holds
 * ready-made instances so that callers can reuse them.
 */
package app.onboarding.notification

import androidx.constraintlayout.compose.ConstrainScope
import kotlin.Unit

class ConstraintBlockLambda(val type: Int) : Function1<ConstrainScope, Unit> {
    override fun invoke(scope: ConstrainScope) {
        val parent = scope.parent
        // Type 0 is start-aligned and centred vertically. Types 1, 5 and 6 centre on both axes.
        // Types 2 and 3 pin the bottom-start corner, and type 4 pins the top-start corner. Any
        // other value is end-aligned and centred vertically.
        when (type) {
            0 -> {
                scope.start.linkTo(parent.start)
                scope.top.linkTo(parent.top)
                scope.bottom.linkTo(parent.bottom)
            }
            1 -> {
                scope.start.linkTo(parent.start)
                scope.top.linkTo(parent.top)
                scope.bottom.linkTo(parent.bottom)
                scope.end.linkTo(parent.end)
            }
            2 -> {
                scope.start.linkTo(parent.start)
                scope.bottom.linkTo(parent.bottom)
            }
            3 -> {
                scope.start.linkTo(parent.start)
                scope.bottom.linkTo(parent.bottom)
            }
            4 -> {
                scope.start.linkTo(parent.start)
                scope.top.linkTo(parent.top)
            }
            5 -> {
                scope.start.linkTo(parent.start)
                scope.bottom.linkTo(parent.bottom)
                scope.top.linkTo(parent.top)
                scope.end.linkTo(parent.end)
            }
            6 -> {
                scope.start.linkTo(parent.start)
                scope.top.linkTo(parent.top)
                scope.bottom.linkTo(parent.bottom)
                scope.end.linkTo(parent.end)
            }
            else -> {
                scope.top.linkTo(parent.top)
                scope.bottom.linkTo(parent.bottom)
                scope.end.linkTo(parent.end)
            }
        }
    }

    companion object {
        /**
         * These are types 0 to 7 in order. EIGHTH's type 7 has no branch of its own, so it takes
         * the else case.
         */
        val FIRST: ConstraintBlockLambda = ConstraintBlockLambda(0)
        val SECOND: ConstraintBlockLambda = ConstraintBlockLambda(1)
        val THIRD: ConstraintBlockLambda = ConstraintBlockLambda(2)
        val FOURTH: ConstraintBlockLambda = ConstraintBlockLambda(3)
        val FIFTH: ConstraintBlockLambda = ConstraintBlockLambda(4)
        val SIXTH: ConstraintBlockLambda = ConstraintBlockLambda(5)
        val SEVENTH: ConstraintBlockLambda = ConstraintBlockLambda(6)
        val EIGHTH: ConstraintBlockLambda = ConstraintBlockLambda(7)
    }
}
