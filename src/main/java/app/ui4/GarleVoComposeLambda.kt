/*
 * Draws a GarleVo section from its config and modifier: mode 0 calls ConfigLoader.BottomGarleVo,
 * and any other mode calls PropertyParser.TopGarleVo.
 */
package app.ui4

import app.garlevo.GarleVoConfig
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.garlevo.bottom.ConfigLoader
import app.garlevo.top.PropertyParser

class GarleVoComposeLambda(
    private val config: GarleVoConfig,
    private val modifier: Modifier,
    private val mode: Int
) {

    @Composable
    operator fun invoke() {
        when (mode) {
            0 -> ConfigLoader.BottomGarleVo(config, modifier)
            else -> PropertyParser.TopGarleVo(config, modifier)
        }
    }
}
