/*
 * Constraint lambda for full-width blocks stacked below another reference. Every variant sets
 * start and end against the parent with margin and makes the width fill the constraints; the
 * variants differ only in where the top is measured from. ContentScreen builds it with variant 0
 * to place its list below the banner.
 */
package app.ui.tabs

import androidx.constraintlayout.compose.ConstrainedLayoutReference as ConstrainedRef
import androidx.constraintlayout.compose.Dimension
import s9.c_2
import s9.e_2
import kotlin.jvm.functions.Function1
import options.DisplayOptions
import theme.Spacing
import androidx.constraintlayout.compose.ConstrainScope

/**
 * source is a DisplayOptions for the first constructor and a Spacing for the second, and invoke
 * casts it according to variant.
 */
class ConstraintBlock : Function1<ConstrainScope, Unit> {
    val variant: Int
    val source: Any
    val anchor: ConstrainedRef
    val margin: Float

    constructor(options: DisplayOptions, anchor: ConstrainedRef, margin: Float) {
        // This constructor always chooses variant 2, which reaches the else branch where source is
        // read as DisplayOptions.
        variant = 2
        this.source = options
        this.anchor = anchor
        this.margin = margin
    }

    constructor(anchor: ConstrainedRef, spacing: Spacing, margin: Float, variant: Int) {
        this.variant = variant
        this.anchor = anchor
        this.source = spacing
        this.margin = margin
    }

    override fun invoke(b1: ConstrainScope) = when (variant) {
        0 -> {
            c_2.H(b1.top, anchor.bottom, (source as Spacing).screenPadding, 4)
            e_2.H(b1.start, b1.parent.start, margin, 4)
            e_2.H(b1.end, b1.parent.end, margin, 4)
            b1.width = Dimension.fillToConstraints
            Unit
        }

        // Variant 1 applies the same constraints as variant 0.
        1 -> {
            c_2.H(b1.top, anchor.bottom, (source as Spacing).screenPadding, 4)
            e_2.H(b1.start, b1.parent.start, margin, 4)
            e_2.H(b1.end, b1.parent.end, margin, 4)
            b1.width = Dimension.fillToConstraints
            Unit
        }

        else -> {
            // below the anchor when requested, otherwise at the top of the parent
            val topAnchor = if ((source as DisplayOptions).belowAnchor) anchor.bottom else b1.parent.top
            // In this branch the top offset is margin, not the spacing's screenPadding.
            c_2.H(b1.top, topAnchor, margin, 4)
            e_2.H(b1.start, b1.parent.start, margin, 4)
            e_2.H(b1.end, b1.parent.end, margin, 4)
            b1.width = Dimension.fillToConstraints
            Unit
        }
    }
}
