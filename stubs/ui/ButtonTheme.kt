// ui.ButtonTheme: material3's HorizontalDivider, under the name the decompiled code calls it by
// (thickness in whole dp). defaults marks the parameters left at their defaults: 0 modifier,
// 1 thickness, 2 color.
package ui

import androidx.compose.material3.DividerDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.dispatch.callComposable

object ButtonTheme {
    @JvmStatic fun divider(modifier: Modifier?, thickness: Int, color: Color, composer: Composer, changed: Int, defaults: Int) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        callComposable(composer) {
            HorizontalDivider(
                modifier = if (given(0) && modifier != null) modifier else Modifier,
                thickness = if (given(1)) thickness.dp else DividerDefaults.Thickness,
                color = if (given(2)) color else DividerDefaults.color,
            )
        }
    }
}
