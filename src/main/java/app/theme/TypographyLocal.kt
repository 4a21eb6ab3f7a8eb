package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The text styles in use, provided by ThemeProviders. */
object TypographyLocal {
    @JvmField
    val local: ProvidableCompositionLocal<AppTypography> = staticCompositionLocalOf { AppTypography.default }

    /** The same local, under the name the match screens read it by. */
    @JvmField
    val LocalAppTypography: ProvidableCompositionLocal<AppTypography> = local
}
