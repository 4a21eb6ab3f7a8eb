/*
 * Draws GarleVo content inside a given ConstraintLayout scope between top and bottom anchor
 * references; mode 0 calls ConfigLoader.BottomGarleVoContent and any other mode calls
 * PropertyParser.TopGarleVoContent, both with the same four arguments.
 */
package app.ui4

import androidx.compose.runtime.Composable
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.garlevo.GarleVoConfig
import app.garlevo.bottom.ConfigLoader
import app.garlevo.top.PropertyParser

class GarleVoLambda(
    private val parent: ConstraintLayoutScope,
    private val topAnchor: ConstrainedLayoutReference,
    private val bottomAnchor: ConstrainedLayoutReference,
    private val config: GarleVoConfig,
    private val mode: Int,
) {

    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> ConfigLoader.BottomGarleVoContent(parent, topAnchor, bottomAnchor, config)
            else -> PropertyParser.TopGarleVoContent(parent, topAnchor, bottomAnchor, config)
        }
    }
}
