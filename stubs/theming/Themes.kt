// theming.Themes: material3's MaterialTheme(colorScheme, shapes, typography, content) in the lowered
// form the decompiled code calls it (its composer and changed flags last).
package theming

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import app.dispatch.callComposable

object Themes {
    @Suppress("UNUSED_PARAMETER", "UNCHECKED_CAST")
    @JvmStatic
    fun ThemeContent(colors: ColorScheme, shapes: Shapes, typography: Typography, content: Any, composer: Composer, changed: Int) {
        val block = content as Function2<Composer, Int, Any?>
        callComposable(composer) {
            MaterialTheme(colorScheme = colors, shapes = shapes, typography = typography) { block(currentComposer, 0) }
        }
    }
}
