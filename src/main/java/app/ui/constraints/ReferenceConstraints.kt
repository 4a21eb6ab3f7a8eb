package app.ui.constraints

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint block of an element laid out over [reference]: centred on it both ways. [variant] is
 * the index R8 gave this block among the merged ones; its one caller, `WidgetContent`, passes 1 for
 * its text over the icon that fills the widget.
 */
class ReferenceConstraints(val reference: ConstrainedLayoutReference, val variant: Int) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.centerTo(reference)
    }
}
