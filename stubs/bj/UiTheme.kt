// bj.UiTheme: the stories kit's theme as one screen applies it (inner layer, not in the tree): the
// palette of the active light or dark mode, with plain colours where the theme sets none.
package bj

import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import com.torsano.domain.entities.theme.builders.TextCase
import com.torsano.domain.entities.theme.builders.ThemeBuilder

class UiTheme {
    class ActiveThemeState(private val resolved: ThemeResolver.ResolvedTheme) {
        private val accent = resolved.builder.colors.primary ?: Color.DKGRAY

        fun isDark(): Boolean = resolved.isNight

        fun palette(): Palette = Palette(accent)

        fun textStyle(): TextStyle = TextStyle(resolved.builder.typeface)

        fun font(): Typeface? = resolved.builder.typeface

        fun colors(): Colors = Colors(resolved.builder.instructions, resolved.isNight, accent)

        fun shape(): Shape = Shape(resolved.builder.buttons)
    }

    class Palette(private val accent: Int) {
        fun accentColor(): Int = accent
    }

    class TextStyle(val typeface: Typeface?)

    class Colors(private val instructions: ThemeBuilder.InstructionsBuilder, private val isNight: Boolean, private val accent: Int) {
        fun backgroundColor(): Int = instructions.backgroundColor ?: if (isNight) Color.BLACK else Color.WHITE

        fun titleColor(): Int = instructions.headingColor ?: if (isNight) Color.WHITE else Color.BLACK

        fun subtitleColor(): Int = instructions.subheadingColor ?: Color.GRAY

        fun buttonColors(): ButtonColors =
            ButtonColors(instructions.button.backgroundColor ?: accent, instructions.button.textColor ?: Color.WHITE)

        fun icons(): Icons = Icons(instructions.icons)
    }

    class ButtonColors(private val background: Int, private val text: Int) {
        fun backgroundColor(): Int = background

        fun textColor(): Int = text
    }

    class Icons(private val icons: ThemeBuilder.InstructionsBuilder.IconsBuilder) {
        fun backGestureIcon(): Drawable? = icons.startIcon

        fun forwardGestureIcon(): Drawable? = icons.endIcon

        fun moveGestureIcon(): Drawable? = icons.topIcon

        fun pauseGestureIcon(): Drawable? = icons.bottomIcon
    }

    class Shape(private val buttons: ThemeBuilder.ButtonsBuilder) {
        fun cornerRadius(): Int = buttons.cornerRadius ?: 8

        fun textCase(): TextCase? = buttons.textCase
    }
}
