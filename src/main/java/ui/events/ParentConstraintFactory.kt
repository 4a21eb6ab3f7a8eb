/*
 * Supplies ConstrainScope blocks through two shared instances that differ only in their variant.
 * Invoking either one links all four edges of the element to the parent, then passes the scope to
 * ParamsBuilder.constrainToParent.
 */
package ui.events

import androidx.constraintlayout.compose.ConstrainScope
import app.coroutines.ParamsBuilder

internal class ParentConstraintFactory(private val variant: Int) : Function1<ConstrainScope, Unit> {
    companion object {
        val parentConstraint = ParentConstraintFactory(0)
        val siblingConstraint = ParentConstraintFactory(1)
    }

    override fun invoke(p1: ConstrainScope) {
        // Both variants pin every edge of the element to the parent
        when (variant) {
            0 -> {
                // Inside this block, the bare start, top, bottom and end are the parent's anchors,
                // while the element's own anchors are named through p1.
                with(p1.parent) {
                    p1.start.linkTo(start)
                    p1.top.linkTo(top)
                    p1.bottom.linkTo(bottom)
                    p1.end.linkTo(end)
                }
                ParamsBuilder.constrainToParent(null, "parent", p1)
            }
            else -> {
                with(p1.parent) {
                    p1.start.linkTo(start)
                    p1.top.linkTo(top)
                    p1.bottom.linkTo(bottom)
                    p1.end.linkTo(end)
                }
                ParamsBuilder.constrainToParent(null, "parent", p1)
            }
        }
    }
}
