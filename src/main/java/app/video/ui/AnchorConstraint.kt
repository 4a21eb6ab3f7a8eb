/*
 * Places a composable against an anchor reference in a ConstraintLayout, moving its start and
 * bottom edges inward by margin dp, e.g. margin 8 gives 8.dp on both.
 */
package app.video.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Visibility
import app.featuredvideo.FeaturedVideoCardConfig

class AnchorConstraint(
    val anchor: ConstrainedLayoutReference,
    val margin: Float,
    val config: FeaturedVideoCardConfig,
    val index: Int,
) : (ConstrainScope) -> Unit {
    override fun invoke(constraintBlock: ConstrainScope) {
        val startHorizontally = margin
        constraintBlock.start.linkTo(anchor.start, startHorizontally.dp)
        constraintBlock.bottom.linkTo(anchor.bottom, startHorizontally.dp)
        // Visible only for index 0 of a carousel config; any other index, or a config that is not
        // a carousel, leaves it Invisible rather than removed.
        constraintBlock.visibility =
            if (config.isCarousel && index == 0) Visibility.Visible
            else Visibility.Invisible
    }
}
