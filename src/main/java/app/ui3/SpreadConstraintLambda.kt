/*
 * Sets the edges and width of a ConstrainScope from stored references and two margins, and id
 * chooses between a fixed four-edge layout and one driven by an AdaptiveCardConfig. Each
 * constructor fixes id and decides what extra holds: a VerticalAnchor for id 0 or the config for
 * id 1, and invoke casts extra to match. Both branches end with fillToConstraints width, so the
 * start and end edges set before it decide the width.
 */
package app.ui3

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension
import cards.AdaptiveCardConfig
import kotlin.jvm.functions.Function1

class SpreadConstraintLambda : Function1<Any?, Any?> {
    val id: Int
    val extra: Any
    val edgeReference: ConstrainedLayoutReference
    val margin: Float
    val secondaryMargin: Float
    val startReference: ConstrainedLayoutReference
    val otherReference: ConstrainedLayoutReference

    constructor(
        config: AdaptiveCardConfig,
        edgeReference: ConstrainedLayoutReference,
        margin: Float,
        secondaryMargin: Float,
        startReference: ConstrainedLayoutReference,
        otherReference: ConstrainedLayoutReference
    ) {
        this.id = 1
        this.extra = config
        this.edgeReference = edgeReference
        this.margin = margin
        this.secondaryMargin = secondaryMargin
        this.startReference = startReference
        this.otherReference = otherReference
    }

    /**
     * The argument order differs from the config constructor: here startReference and
     * secondaryMargin come before the end anchor.
     */
    constructor(
        edgeReference: ConstrainedLayoutReference,
        margin: Float,
        startReference: ConstrainedLayoutReference,
        secondaryMargin: Float,
        endAnchor: ConstraintLayoutBaseScope.VerticalAnchor,
        otherReference: ConstrainedLayoutReference
    ) {
        this.id = 0
        this.edgeReference = edgeReference
        this.margin = margin
        this.startReference = startReference
        this.secondaryMargin = secondaryMargin
        this.extra = endAnchor
        this.otherReference = otherReference
    }

    override fun invoke(p1: Any?): Any? {
        return when (id) {
            0 -> {
                val scope = p1 as ConstrainScope
                val top = scope.top
                val edgeBottom = edgeReference.bottom
                val margin = this.margin
                s9.c_2.H(top, edgeBottom, margin, 4)
                s9.e_2.H(scope.start, startReference.end, this.secondaryMargin, 4)
                s9.e_2.H(scope.end, extra as ConstraintLayoutBaseScope.VerticalAnchor, 0.0f, 6)
                // margin is used twice, for the top with edgeReference.bottom and for the bottom
                // with otherReference.top, while secondaryMargin goes only to the start edge.
                s9.c_2.H(scope.bottom, otherReference.top, margin, 4)
                scope.width = Dimension.fillToConstraints
                Unit
            }

            else -> {
                val scope = p1 as ConstrainScope
                val end = scope.end
                val start = scope.start
                val parent = scope.parent
                val config = extra as AdaptiveCardConfig
                val stacked = config.stacked
                val margin = this.margin
                val secondaryMargin = this.secondaryMargin
                // The margins swap roles between modes. With margin 8 and secondaryMargin 16,
                // stacked passes 8 with edgeReference.bottom and 16 with both parent sides, while
                // the other mode passes 16 with parent.top and 8 with the chosen reference's end.
                if (stacked) {
                    s9.c_2.H(scope.top, edgeReference.bottom, margin, 4)
                    s9.e_2.H(start, parent.start, secondaryMargin, 4)
                    s9.e_2.H(end, parent.end, secondaryMargin, 4)
                } else {
                    s9.c_2.H(scope.top, parent.top, secondaryMargin, 4)
                    // useStartReference picks whose end the start edge is passed with; when it is
                    // false, otherReference is used.
                    if (config.useStartReference) {
                        s9.e_2.H(start, startReference.end, margin, 4)
                    } else {
                        s9.e_2.H(start, otherReference.end, margin, 4)
                    }
                    s9.e_2.H(end, parent.end, secondaryMargin, 4)
                }
                scope.width = Dimension.fillToConstraints
                Unit
            }
        }
    }
}
