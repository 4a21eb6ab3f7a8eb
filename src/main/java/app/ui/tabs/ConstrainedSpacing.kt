/*
 * Constraint block that pins an element's start, top and end to the matching edges of its parent,
 * then hands the scope and two string settings to an external helper.
 */
package app.ui.tabs

import androidx.constraintlayout.compose.ConstrainScope
import com.google.android.gms.internal.measurement.o0_2

object ConstrainedSpacing : (ConstrainScope) -> Unit {
    override fun invoke(constraints: ConstrainScope) {
        val parent = constraints.parent
        // Linking both start and end to the parent places the element between the parent's two
        // horizontal edges.
        constraints.start.linkTo(parent.start)
        constraints.top.linkTo(parent.top)
        constraints.end.linkTo(parent.end)
        // Dimension settings for the constrained element.
        o0_2.p(null, "wrap", constraints, null, "spread")
    }
}
