package app.ui.components

import app.anchors.HorizontalAnchor
import app.consent.support.VerticalAnchor
import app.constraints.ConstraintScope
import app.content.ItemSource

/**
 * Constraint block that pins top, bottom and end to the parent with zero margin, then sets the
 * width to "spread".
 */
object SpreadConstraintBlock : Function1<ConstraintScope, Unit> {
    override fun invoke(constraintScope: ConstraintScope) {
        val helper = constraintScope.scope
        val ref = constraintScope.ref
        // Links three anchors to the parent, then applies the "spread" dimension.
        VerticalAnchor.writeAnchorLayout(helper, ref.top, 0.0f, 6)
        HorizontalAnchor.writeAnchorLayout(constraintScope.bottom, ref.bottom, 0.0f, 6)
        HorizontalAnchor.writeAnchorLayout(constraintScope.end, ref.end, 0.0f, 6)
        ItemSource.spread(null, "spread", constraintScope)
    }
}
