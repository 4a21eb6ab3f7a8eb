/*
 * Pins an element to all four parent edges at full parent width. Both kind branches apply
 * identical constraints, so the START and END instances produce the same layout.
 */
package app.article

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class ParentConstraints(val kind: Int) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            0 -> {
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.bottom.linkTo(parent.bottom)
                scope.width = Dimension.matchParent
            }
            else -> {
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.bottom.linkTo(parent.bottom)
                scope.width = Dimension.matchParent
            }
        }
    }

    /**
     * Shared instances let callers reuse a constraint block rather than create one; START uses
     * kind 0 and END uses kind 1.
     */
    companion object {
        @JvmField
        val START = ParentConstraints(0)

        @JvmField
        val END = ParentConstraints(1)
    }
}
