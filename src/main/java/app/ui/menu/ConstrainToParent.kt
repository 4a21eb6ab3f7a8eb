/*
 * A singleton constraint block that passes a ConstrainScope's start and top anchors, each paired
 * with the parent's matching anchor, to e_2.H and c_2.H.
 */
package app.ui.menu

import androidx.constraintlayout.compose.ConstrainScope
import s9.c_2
import s9.e_2

object ConstrainToParent : Function1<ConstrainScope, Unit> {
    override fun invoke(p0: ConstrainScope): Unit {
        val scope = p0
        val parent = scope.parent
        e_2.H(scope.start, parent.start, 0f, 6)
        c_2.H(scope.top, parent.top, 0f, 6)
        return Unit
    }
}
