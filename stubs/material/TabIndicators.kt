// material.TabIndicators: material3's TabRowDefaults indicator, under the name the decompiled code
// calls it by (its colour packed; bit 1 of the defaults mask keeps the default height).
package material

import androidx.compose.material3.TabRowDefaults
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable

object TabIndicators {
    @JvmStatic fun Indicator(modifier: Modifier, height: Float, color: Long, composer: Composer, changed: Int, defaults: Int) {
        callComposable(composer) {
            if (defaults and 2 != 0) {
                TabRowDefaults.SecondaryIndicator(modifier, color = Color(color.toULong()))
            } else {
                TabRowDefaults.SecondaryIndicator(modifier, height.dp, Color(color.toULong()))
            }
        }
    }
}
