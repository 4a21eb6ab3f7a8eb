/*
 * Supplies a ConstraintLayout constrain block that hangs a promo element margin1 below reference1
 * and ties its end to the parent. The variant picks between a full-width layout and a
 * content-sized one whose start and bottom links depend on flags in the promo config.
 */
package app.promo5

import androidx.compose.ui.unit.Dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import app.promo.SlimPromoConfig as PromoDetail

/**
 * WrapConstraintLambda - places a promo element below [reference1]; the
 * second variant sizes it to its content.
 */
class WrapConstraintLambda(
    private val reference1: ConstrainedLayoutReference,
    private val margin1: Dp,
    private val promo: PromoDetail,
    private val margin2: Dp,
    private val variant: Int
) : (ConstrainScope) -> Unit {

    override fun invoke(scope: ConstrainScope) {
        when (variant) {
            0 -> {
                scope.top.linkTo(reference1.bottom, margin1)
                val parent = scope.parent
                scope.end.linkTo(parent.end, margin1)
                if (promo.centerAlignment) {
                    scope.start.linkTo(parent.start, margin2)
                } else {
                    // When not centered, the start lines up with reference1's start, with no
                    // margin.
                    scope.start.linkTo(reference1.start)
                }
                scope.width = Dimension.fillToConstraints
            }
            else -> {
                scope.top.linkTo(reference1.bottom, margin1)
                val parent = scope.parent
                scope.end.linkTo(parent.end, margin1)
                if (promo.centerAlignment) {
                    // Here margin1, not margin2, is the start margin; margin2 is kept for the
                    // bottom link.
                    scope.start.linkTo(parent.start, margin1)
                }
                if (promo.cardButtonConfig.alignBottom) {
                    scope.bottom.linkTo(parent.bottom, margin2)
                }
                // Without centerAlignment only the end is linked, so the wrapped element sits
                // against the parent's end.
                scope.width = Dimension.wrapContent
            }
        }
    }
}
