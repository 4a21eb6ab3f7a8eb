package app.garlevo.bottom

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import androidx.constraintlayout.compose.Dimension
import app.garlevo.GarleVoConfig
import app.garlevo.top.PropertyParser

/**
 * The brand bar under a widget (app/ui4's GarleVo lambdas, mode 0): 4 dp high, in the first colour
 * of the config's override (else the theme's accent), rounded when the config says so, as
 * app.ui.icons.ContentItemIcon draws it.
 */
object ConfigLoader {

    /** The same bar as the top one. */
    @Composable
    fun BottomGarleVo(config: GarleVoConfig, modifier: Modifier) = PropertyParser.TopGarleVo(config, modifier)

    /** The bar at [bottomAnchor], on the parent's bottom edge and across its width, below [topAnchor]. */
    @Composable
    fun BottomGarleVoContent(
        parent: ConstraintLayoutScope,
        topAnchor: ConstrainedLayoutReference,
        bottomAnchor: ConstrainedLayoutReference,
        config: GarleVoConfig,
    ) {
        val placed = with(parent) {
            Modifier.constrainAs(bottomAnchor) {
                top.linkTo(topAnchor.bottom)
                bottom.linkTo(this.parent.bottom)
                start.linkTo(this.parent.start)
                end.linkTo(this.parent.end)
                verticalBias = 1f
                width = Dimension.fillToConstraints
            }
        }
        BottomGarleVo(config, placed)
    }
}
