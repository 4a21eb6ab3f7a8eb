package app.widgets

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * The widgets' text styles: WidgetComposables provides its full [TypographySet]; outside it the
 * label's default holds.
 */
object LocalWidgetTypography {
    @JvmField
    val local: ProvidableCompositionLocal<WidgetTypography> = staticCompositionLocalOf { WidgetTypography() }

    val current: WidgetTypography
        @Composable
        @ReadOnlyComposable
        get() = local.current
}

/** The widgets' label style: 14sp, semi-bold, 17.5sp lines (WidgetComposables' emphasised 14sp label). */
open class WidgetTypography(
    val label: TextStyle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.SemiBold, lineHeight = 17.5.sp),
)

/**
 * The widgets' full set of text styles, in the order WidgetComposables builds them: headlines and
 * display styles from 32sp down to 14sp, emphasised and standard text from 18sp to 12sp, then the
 * small body styles; the emphasised 14sp one is the label.
 */
class TypographySet(
    val headline1: TextStyle, val headline2: TextStyle, val headline3: TextStyle,
    val headline4: TextStyle, val headline5: TextStyle, val headline6: TextStyle,
    val display1: TextStyle, val display2: TextStyle, val display3: TextStyle,
    val display4: TextStyle, val display5: TextStyle, val display6: TextStyle,
    val textLargeEmphasis: TextStyle, val textMediumEmphasis: TextStyle,
    val textSmallEmphasis: TextStyle, val textXSmallEmphasis: TextStyle,
    val textLarge: TextStyle, val textMedium: TextStyle, val textSmall: TextStyle, val textXSmall: TextStyle,
    val body: TextStyle, val bodyAlt: TextStyle, label: TextStyle,
    val caption: TextStyle, val captionSmall: TextStyle, val captionSmallEmphasis: TextStyle, val overline: TextStyle,
) : WidgetTypography(label)
