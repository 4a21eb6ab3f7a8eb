package app.ui.constraints

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint block of an element laid out against [reference]: it sits under the reference,
 * centred on it horizontally. [variant] is the index R8 gave this block among the merged ones; its
 * one caller (the widget's text under its icon, `WidgetContent`) passes 1.
 */
class ReferenceConstraints(val reference: ConstrainedLayoutReference, val variant: Int) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(reference.bottom)
        scope.centerHorizontallyTo(reference)
    }
}
