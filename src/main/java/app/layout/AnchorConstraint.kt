package app.layout

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/**
 * Constraint block of a match centre info row's element that follows another: it starts at the
 * anchor's end. Variant 20 is the phase text after its icon, 21 the divider after the phase text,
 * 22 the date icon after the divider, 23 the date text after its icon, 24 the venue text and 25
 * the referee text after theirs. Each is centred on its anchor, except the date icon (22), which
 * is centred in the row, as the divider it follows is not drawn when the phase is empty.
 */
class AnchorConstraint(val anchor: ConstrainedLayoutReference, val variant: Int) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.start.linkTo(anchor.end)
        if (variant == 22) scope.centerVerticallyTo(scope.parent) else scope.centerVerticallyTo(anchor)
    }
}
