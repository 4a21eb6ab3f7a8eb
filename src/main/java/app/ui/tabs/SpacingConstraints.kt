/*
 * Constraint lambda whose variant chooses a placement against the parent from the theme Spacing.
 * Variant 0 is full width at the top, 1 is at the top and end using itemSpacing, 2 is along the
 * start, end and bottom, and any other value is full width at the top with screenPadding margins.
 * ContentScreen uses variant 0 for its banner.
 */
package app.ui.tabs

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.Dimension
import s9.c_2
import s9.e_2
import kotlin.jvm.functions.Function1
import theme.Spacing
import androidx.constraintlayout.compose.ConstrainScope

class SpacingConstraints(val spacing: Spacing, val variant: Int) : Function1<ConstrainScope, Unit> {
    override fun invoke(b1: ConstrainScope) = when (variant) {
        0 -> {
            c_2.H(b1.top, b1.parent.top, 0.0f, 6)
            e_2.H(b1.start, b1.parent.start, spacing.screenPadding, 4)
            e_2.H(b1.end, b1.parent.end, spacing.screenPadding, 4)
            b1.width = Dimension.fillToConstraints
            Unit
        }
        1 -> {
            // Variant 1 sets no width, so the element keeps its own size.
            c_2.H(b1.top, b1.parent.top, spacing.itemSpacing, 4)
            e_2.H(b1.end, b1.parent.end, spacing.itemSpacing, 4)
            Unit
        }
        2 -> {
            // Variant 2 sets only start, end and bottom, so the top is left unconstrained.
            e_2.H(b1.start, b1.parent.start, 0.0f, 6)
            e_2.H(b1.end, b1.parent.end, 0.0f, 6)
            c_2.H(b1.bottom, b1.parent.bottom, spacing.screenPadding, 4)
            Unit
        }
        else -> {
            c_2.H(b1.top, b1.parent.top, spacing.screenPadding, 4)
            // The Float screenPadding is converted to dp for the linkTo margins.
            b1.linkTo(b1.parent.start, b1.parent.end, spacing.screenPadding.dp, spacing.screenPadding.dp)
            b1.width = Dimension.fillToConstraints
            Unit
        }
    }
}
