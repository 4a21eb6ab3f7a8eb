/*
 * Builds the constraint block for a GarleVo element, with the layout picked by which public
 * constructor is used. Both modes pin the element horizontally to the parent, using bias as the
 * start and end margins. They differ in vertical placement: mode 0 reads anchor flags from a
 * MenuHeaderField, and mode 1 takes its spacing from WidgetParams.
 */
package app.ui4

import app.coroutines.j_2
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import app.menu.MenuHeaderField
import app.widgets.WidgetParams
import com.google.android.gms.internal.measurement.o0_2

class GarleVoConstraintLambda private constructor(
    private val mode: Int,
    private val bias: Float,
    private val content: MenuHeaderField?,
    private val anchors: ConstrainedLayoutReference,
    private val margin: Float,
    private val params: WidgetParams?
) : (ConstrainScope) -> Unit {

    /**
     * Sets mode 0 with params null; content is always non-null here, and the content!! below
     * depends on that.
     */
    constructor(bias: Float, content: MenuHeaderField, anchors: ConstrainedLayoutReference, margin: Float) : this(
        mode = 0,
        bias = bias,
        content = content,
        anchors = anchors,
        margin = margin,
        params = null
    )

    /**
     * Sets mode 1 with content null; the params!! below depends on params being set here.
     */
    constructor(anchors: ConstrainedLayoutReference, params: WidgetParams, bias: Float, margin: Float) : this(
        mode = 1,
        bias = bias,
        content = null,
        anchors = anchors,
        margin = margin,
        params = params
    )

    override fun invoke(constraintScope: ConstrainScope) {
        val parent = constraintScope.parent
        when (mode) {
            0 -> {
                constraintScope.linkTo(
                    start = parent.start,
                    end = parent.end,
                    startMargin = bias.dp,
                    endMargin = bias.dp
                )
                if (content!!.details.isBelowAnchor) {
                    // Overlapping case: both vertical edges link to the anchor's bottom, with a
                    // fixed -70dp top margin and margin as the bottom margin.
                    if (content.details.overlapsAnchor) {
                        constraintScope.linkTo(
                            top = anchors.bottom,
                            bottom = anchors.bottom,
                            topMargin = (-70).dp,
                            bottomMargin = margin.dp
                        )
                    } else {
                        constraintScope.linkTo(top = anchors.bottom, bottom = parent.bottom)
                    }
                } else {
                    // Not below the anchor: placed between the parent's top and bottom, with the
                    // anchor ignored.
                    constraintScope.linkTo(top = parent.top, bottom = parent.bottom)
                }
                o0_2.p(null, "spread", constraintScope, null, "wrap")
            }
            else -> {
                // Top sits params.spacing below the anchor, and margin keeps the bottom off the
                // parent bottom.
                constraintScope.top.linkTo(anchors.bottom, params!!.spacing.dp)
                constraintScope.start.linkTo(parent.start, bias.dp)
                constraintScope.end.linkTo(parent.end, bias.dp)
                constraintScope.bottom.linkTo(parent.bottom, margin.dp)
                j_2.w(null, "spread", constraintScope)
            }
        }
    }
}
