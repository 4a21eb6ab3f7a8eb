// bj.UiTheme: the stories kit's theme as one screen applies it (inner layer, not in the tree): the
// palette of the active light or dark mode.
package bj

import android.graphics.Color
import android.graphics.Typeface

class UiTheme {
    class ActiveThemeState(private val resolved: ThemeResolver.ResolvedTheme) {
        fun isDark(): Boolean = resolved.isNight

        fun palette(): Palette = Palette(resolved.builder.colors.primary ?: Color.DKGRAY)

        fun textStyle(): TextStyle = TextStyle(resolved.builder.typeface)
    }

    class Palette(private val accent: Int) {
        fun accentColor(): Int = accent
    }

    class TextStyle(val typeface: Typeface?)
}
