/*
 * Builds ConstraintLayout links for one element against its parent and a single anchor reference,
 * picked by an integer mode fixed at construction. The instance is itself the constrain block, so
 * it can go straight into constrainAs and be kept with remember; TitleComposable uses mode 0 to
 * put an icon before its title. The offset is a plain Float turned into dp, so 8f gives an 8dp
 * gap.
 */
package app.ui4

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension
import com.google.android.gms.internal.measurement.o0_2

class ConstraintOffsetLambda(
    private val anchor: ConstrainedLayoutReference,
    private val offset: Float,
    private val mode: Int
) : (ConstrainScope) -> Unit {

    override fun invoke(constraintScope: ConstrainScope) {
        val parent = constraintScope.parent
        when (mode) {
            // Modes 0 and 2 set the same links: centred vertically in the parent, running from the
            // parent start to an end that sits offset before the anchor's start.
            0 -> {
                constraintScope.top.linkTo(parent.top)
                constraintScope.start.linkTo(parent.start)
                constraintScope.bottom.linkTo(parent.bottom)
                constraintScope.end.linkTo(anchor.start, offset.dp)
                o0_2.p(null, "wrap", constraintScope, null, "spread")
            }
            1 -> {
                // Sits offset below the anchor, keeps offset above the parent bottom and takes the
                // full parent width.
                constraintScope.top.linkTo(anchor.bottom, offset.dp)
                constraintScope.start.linkTo(parent.start)
                constraintScope.end.linkTo(parent.end)
                constraintScope.bottom.linkTo(parent.bottom, offset.dp)
                constraintScope.width = Dimension.matchParent
            }
            2 -> {
                constraintScope.top.linkTo(parent.top)
                constraintScope.start.linkTo(parent.start)
                constraintScope.bottom.linkTo(parent.bottom)
                constraintScope.end.linkTo(anchor.start, offset.dp)
                o0_2.p(null, "wrap", constraintScope, null, "spread")
            }
            3 -> {
                constraintScope.top.linkTo(parent.top)
                // Starts right at the anchor's end with no gap; only the end margin uses the
                // offset.
                constraintScope.start.linkTo(anchor.end)
                constraintScope.bottom.linkTo(parent.bottom)
                constraintScope.end.linkTo(parent.end, offset.dp)
                constraintScope.height = Dimension.wrapContent
            }
            4 -> {
                constraintScope.top.linkTo(anchor.bottom, offset.dp)
                constraintScope.start.linkTo(parent.start)
                constraintScope.end.linkTo(parent.end)
            }
            5 -> {
                constraintScope.top.linkTo(parent.top)
                constraintScope.end.linkTo(anchor.start, offset.dp)
                constraintScope.bottom.linkTo(parent.bottom)
            }
            else -> {
                // Every mode other than 0 to 5 lands here: centred vertically, starting offset
                // after the anchor's end.
                constraintScope.top.linkTo(parent.top)
                constraintScope.start.linkTo(anchor.end, offset.dp)
                constraintScope.bottom.linkTo(parent.bottom)
            }
        }
    }
}
