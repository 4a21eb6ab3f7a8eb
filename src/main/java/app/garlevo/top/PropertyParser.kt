package app.garlevo.top

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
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
 * The brand bar over a widget (app/ui4's GarleVo lambdas, mode 1): 4 dp high, in the first colour
 * of the config's override (else the theme's accent), rounded when the config says so, as
 * app.ui.icons.ContentItemIcon draws it.
 */
object PropertyParser {

    @Composable
    fun TopGarleVo(config: GarleVoConfig, modifier: Modifier) {
        val shape = if (config.roundedCorners) RoundedCornerShape(2.dp) else RectangleShape
        Box(
            modifier.fillMaxWidth().height(4.dp)
                .background(overrideColor(config.garleVoColorOverride) ?: LocalAppColors.current.accent, shape),
        )
    }

    /** The bar at [topAnchor], on the parent's top edge and across its width, above [bottomAnchor]. */
    @Composable
    fun TopGarleVoContent(
        parent: ConstraintLayoutScope,
        topAnchor: ConstrainedLayoutReference,
        bottomAnchor: ConstrainedLayoutReference,
        config: GarleVoConfig,
    ) {
        val placed = with(parent) {
            Modifier.constrainAs(topAnchor) {
                top.linkTo(this.parent.top)
                bottom.linkTo(bottomAnchor.top)
                start.linkTo(this.parent.start)
                end.linkTo(this.parent.end)
                verticalBias = 0f
                width = Dimension.fillToConstraints
            }
        }
        TopGarleVo(config, placed)
    }
}
