package app.ui.icons

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.garlevo.GarleVoConfig
import app.theme.LocalAppColors
import app.ui.components.overrideColor

/**
 * The brand bar of a content item, laid out at [ref] in [scope]: at the top, as wide as [rowRef],
 * in the first colour of [colors]' override (else the theme's accent), rounded where [colors] says.
 */
@Composable
fun ContentItemIcon(
    scope: ConstraintLayoutScope,
    ref: ConstrainedLayoutReference,
    rowRef: ConstrainedLayoutReference,
    colors: GarleVoConfig,
) {
    val shape = if (colors.roundedCorners) RoundedCornerShape(2.dp) else RectangleShape
    val placed = with(scope) {
        Modifier.constrainAs(ref) {
            top.linkTo(parent.top)
            start.linkTo(rowRef.start)
            end.linkTo(rowRef.end)
            width = Dimension.fillToConstraints
        }
    }
    Box(placed.height(4.dp).background(overrideColor(colors.garleVoColorOverride) ?: LocalAppColors.current.accent, shape))
}
