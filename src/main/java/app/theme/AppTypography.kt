/*
 * Holds the app's text styles as a fixed set of Compose TextStyles, plus one default set.
 * TypographyLocal falls back on that default, and AppTheme and ThemeProviders provide it to
 * screens. Screens then read single styles from whichever set is in use.
 */
package app.theme

import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/** The app's text styles: the header's title and the tabs' labels, then the cards' and lists'. */
class AppTypography(
    @JvmField val headerTitle: TextStyle,
    @JvmField val tabLabel: TextStyle,
    val title: TextStyle,
    val titleMedium: TextStyle,
    val titleSmall: TextStyle,
    val subtitle: TextStyle,
    val body: TextStyle,
    val button: TextStyle,
    val caption: TextStyle,
    val labelSmall: TextStyle,
    val headline: TextStyle,
    val statusLabel: TextStyle,
) {
    /**
     * Each default style sets only size, weight and line height, so colour and font family stay
     * unspecified and come from the caller. For example, body is 14sp text on a 20sp line, which
     * leaves 6sp between lines.
     */
    companion object {
        /**
         * Makes default a static field, so Java callers read it directly rather than through the
         * Companion getter.
         */
        @JvmField
        val default = AppTypography(
            headerTitle = TextStyle(fontSize = 20.sp, fontWeight = FontWeight.Bold, lineHeight = 24.sp),
            tabLabel = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 18.sp),
            title = TextStyle(fontSize = 18.sp, fontWeight = FontWeight.Bold, lineHeight = 22.sp),
            titleMedium = TextStyle(fontSize = 16.sp, fontWeight = FontWeight.Bold, lineHeight = 20.sp),
            titleSmall = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 18.sp),
            subtitle = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Medium, lineHeight = 18.sp),
            body = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Normal, lineHeight = 20.sp),
            button = TextStyle(fontSize = 14.sp, fontWeight = FontWeight.Bold, lineHeight = 16.sp),
            caption = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Normal, lineHeight = 16.sp),
            labelSmall = TextStyle(fontSize = 11.sp, fontWeight = FontWeight.Medium, lineHeight = 14.sp),
            headline = TextStyle(fontSize = 24.sp, fontWeight = FontWeight.Bold, lineHeight = 28.sp),
            statusLabel = TextStyle(fontSize = 12.sp, fontWeight = FontWeight.Bold, lineHeight = 16.sp),
        )
    }
}
