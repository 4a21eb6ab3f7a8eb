/*
 * Constraint block that links a child's top, start and bottom to its parent and sizes it to wrap
 * content both ways. The end is left unlinked.
 */
package app.ui.widgets

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

internal object WrapContentConstraints : (ConstrainScope) -> Unit {
    override fun invoke(b: ConstrainScope) {
        val parent = b.parent
        b.top.linkTo(parent.top)
        b.start.linkTo(parent.start)
        b.bottom.linkTo(parent.bottom)
        b.width = Dimension.wrapContent
        b.height = Dimension.wrapContent
    }
}
