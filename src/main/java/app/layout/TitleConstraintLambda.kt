package app.layout

import androidx.compose.ui.graphics.vector.ImageVector
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.Dimension

/**
 * Constraint block of a title that follows an optional icon (app.ui4.TitleComposable; the icon's own
 * block ends the theme's spacing before the title). Centred vertically in the parent, it starts at
 * the icon's end when [config] holds an icon, else at the parent's start, and fills the width up to
 * the parent's end. [variant] is the caller's variant number (2 for TitleComposable).
 */
class TitleConstraintLambda(
    val variant: Int,
    val config: Pair<ImageVector?, String>,
    val icon: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.bottom.linkTo(scope.parent.bottom)
        if (config.first != null) scope.start.linkTo(icon.end) else scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}
