/*
 * Applies one of three constraint sets to a layout element, chosen by kind, and uses margin as the
 * spacing in each.
 */
package app.article

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.Dimension

class LayoutConstraints(val kind: Int, val margin: Dp) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        when (kind) {
            // Kind 0 centres the element horizontally, sits it margin above the parent's bottom
            // and gives it the full parent width.
            0 -> {
                val parent = scope.parent
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end)
                scope.bottom.linkTo(parent.bottom, margin)
                scope.width = Dimension.matchParent
            }
            // Kind 1 pins the element to the parent's top, with margin applied only on the end
            // side.
            1 -> {
                val parent = scope.parent
                scope.top.linkTo(parent.top)
                scope.start.linkTo(parent.start)
                scope.end.linkTo(parent.end, margin)
            }
            else -> {
                val parent = scope.parent
                scope.bottom.linkTo(parent.bottom, margin)
                scope.end.linkTo(parent.end, margin)
                scope.start.linkTo(parent.start, margin)
                scope.width = Dimension.fillToConstraints
            }
        }
    }
}
