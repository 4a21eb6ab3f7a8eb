package app.ui.tabs

import anchors.HorizontalEdge
import anchors.VerticalEdge
import constraint.ConstraintScope
import foundation.Dimensions
import kotlin.jvm.functions.Function1
import theme.Spacing

class SpacingConstraints(val spacing: Spacing, val variant: Int) : Function1<ConstraintScope, Unit> {
    /**
     * Variant 0 pins the top to the parent and insets both sides by screen padding with spread
     * width; 1 and 2 place corner and bottom items, and any other variant centres the block
     * horizontally with equal padding.
     */
    override fun invoke(b1: ConstraintScope) = when (variant) {
        0 -> {
            HorizontalEdge.linkTo(b1.top, b1.parent.top, 0.0f, 6)
            VerticalEdge.linkTo(b1.start, b1.parent.start, spacing.screenPadding, 4)
            VerticalEdge.linkTo(b1.end, b1.parent.end, spacing.screenPadding, 4)
            Dimensions.applyDimension(null, "spread", b1)
            Unit
        }
        1 -> {
            HorizontalEdge.linkTo(b1.top, b1.parent.top, spacing.itemSpacing, 4)
            VerticalEdge.linkTo(b1.end, b1.parent.end, spacing.itemSpacing, 4)
            Unit
        }
        2 -> {
            VerticalEdge.linkTo(b1.start, b1.parent.start, 0.0f, 6)
            VerticalEdge.linkTo(b1.end, b1.parent.end, 0.0f, 6)
            HorizontalEdge.linkTo(b1.bottom, b1.parent.bottom, spacing.screenPadding, 4)
            Unit
        }
        else -> {
            HorizontalEdge.linkTo(b1.top, b1.parent.top, spacing.screenPadding, 4)
            ConstraintScope.linkTo(b1, b1.parent.start, b1.parent.end, spacing.screenPadding, spacing.screenPadding, 112)
            Dimensions.applyDimension(null, "spread", b1)
            Unit
        }
    }
}
