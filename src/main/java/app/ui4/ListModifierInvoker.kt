/*
 * Transforms a modifier by passing it, a background colour from ListColors.backgroundColor for
 * seed and items, and a shape to androidx.compose.foundation.a_2.b. useThemeColor picks the
 * theme's cardShape, and otherwise RectangleShape is used.
 */
package app.ui4

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import app.colors.ListColors
import app.theme.ThemeLocals

class ListModifierInvoker(val seed: Long, val items: List<*>, val useThemeColor: Boolean) : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(-34721698)
        val result = androidx.compose.foundation.a_2.b(modifier, ListColors.backgroundColor(seed, items, composer), if (useThemeColor) composer.consume(ThemeLocals.LocalThemeShapes).cardShape else RectangleShape)
        composer.endReplaceableGroup()
        return result
    }
}
