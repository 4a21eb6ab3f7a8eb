/*
 * Supplies a ConstraintLayout constrain block for a promo element whose links depend on
 * SlimPromoConfig.centerAlignment and whose visibility depends on a promo flag. Callers choose a
 * behaviour through one of two public constructors that differ only in argument order, and each
 * passes a fixed variant to the private one. Invoke then branches on that variant and, within it,
 * on centerAlignment.
 */
package app.promo5

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility
import app.promo.SlimPromoConfig

/**
 * PromoConstraintLambda - positions a promo element relative to the parent
 * and two references, and sets its visibility from the promo flags.
 */
class PromoConstraintLambda private constructor(
    private val promo: SlimPromoConfig,
    private val reference1: ConstrainedLayoutReference,
    private val margin1: Dp,
    private val margin2: Dp,
    private val reference2: ConstrainedLayoutReference,
    private val variant: Int
) : (ConstrainScope) -> Unit {

    /**
     * The order (margin1, margin2, reference2) gives variant 0, whose visibility follows hasIcon.
     */
    constructor(
        promo: SlimPromoConfig,
        reference1: ConstrainedLayoutReference,
        margin1: Dp,
        margin2: Dp,
        reference2: ConstrainedLayoutReference
    ) : this(promo, reference1, margin1, margin2, reference2, 0)

    /**
     * The order (margin1, reference2, margin2) gives variant 1, whose visibility follows
     * imageOnly; Dp and reference types differ, so the argument order alone resolves the overload.
     */
    constructor(
        promo: SlimPromoConfig,
        reference1: ConstrainedLayoutReference,
        margin1: Dp,
        reference2: ConstrainedLayoutReference,
        margin2: Dp
    ) : this(promo, reference1, margin1, margin2, reference2, 1)

    override fun invoke(scope: ConstrainScope) {
        when (variant) {
            0 -> {
                val parent = scope.parent
                if (promo.centerAlignment) {
                    scope.top.linkTo(reference1.bottom, margin1)
                    scope.start.linkTo(parent.start, margin2)
                    scope.end.linkTo(parent.end, margin2)
                    scope.bottom.linkTo(reference2.top, margin2)
                } else {
                    // When not centered, the top hangs from the parent rather than reference1, and
                    // the end stops margin2 before reference2's start.
                    scope.top.linkTo(parent.top, margin1)
                    scope.start.linkTo(parent.start, margin2)
                    scope.end.linkTo(reference2.start, margin2)
                }
                scope.visibility = if (promo.hasIcon) Visibility.Visible else Visibility.Gone
            }
            else -> {
                val parent = scope.parent
                if (promo.centerAlignment) {
                    scope.top.linkTo(reference1.bottom, margin1)
                    scope.start.linkTo(parent.start)
                    scope.end.linkTo(parent.end)
                    scope.bottom.linkTo(reference2.top, margin2)
                } else {
                    // Only top and start are linked here, so the end side stays unconstrained.
                    scope.top.linkTo(reference1.bottom, margin1)
                    scope.start.linkTo(parent.start, margin2)
                }
                scope.visibility = if (promo.imageOnly) Visibility.Visible else Visibility.Gone
            }
        }
    }
}
