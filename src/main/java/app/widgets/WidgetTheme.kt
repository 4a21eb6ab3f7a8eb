package app.widgets

import androidx.compose.material3.ColorScheme
import androidx.compose.material3.Shapes
import androidx.compose.material3.Typography
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.font.FontFamily

/** A widget theme: its dark and its light palette. [Rwc] is the one used when none is given. */
class WidgetTheme(@JvmField val dark: ColorScheme, @JvmField val light: ColorScheme) {
    companion object {
        @JvmField
        val Rwc = WidgetTheme(WidgetColors.dark, WidgetColors.light)
    }
}

/** The widgets' dark and light palettes (the app's theme's, as theme.ThemedContent picks them). */
object WidgetColors {
    @JvmField val dark: ColorScheme = darkColorScheme()
    @JvmField val light: ColorScheme = lightColorScheme()
}

/** The font families of the widgets' headline, display and text styles (no font files ship in res). */
object WidgetFonts {
    @JvmField val headlineFamily: FontFamily = FontFamily.Default
    @JvmField val displayFamily: FontFamily = FontFamily.Default
    @JvmField val textFamily: FontFamily = FontFamily.Default
}

/** The shapes and text styles of the material theme around widget content. */
object DefaultShapes {
    @JvmField val shapes = Shapes()
}

object DefaultTypography {
    @JvmField val typography = Typography()
}

/** The widgets' corner shapes, from square to 32dp. */
class ShapeSet(
    val none: Shape,
    val extraSmall: Shape,
    val small: Shape,
    val medium: Shape,
    val large: Shape,
    val extraLarge: Shape,
    val huge: Shape,
)

/** The widgets' spacings in dp, from 0 to 48. */
class SpacingSet(
    val none: Float,
    val xxSmall: Float,
    val xSmall: Float,
    val small: Float,
    val medium: Float,
    val large: Float,
    val xLarge: Float,
    val xxLarge: Float,
    val xxxLarge: Float,
    val huge: Float,
)

/** The palette provided to widget content. */
object LocalWidgetColors {
    @JvmField
    val local: ProvidableCompositionLocal<ColorScheme> = staticCompositionLocalOf { WidgetColors.light }
}

object LocalWidgetShapes {
    @JvmField
    val local: ProvidableCompositionLocal<ShapeSet?> = staticCompositionLocalOf { null }
}

object LocalWidgetSpacing {
    @JvmField
    val local: ProvidableCompositionLocal<SpacingSet?> = staticCompositionLocalOf { null }
}
