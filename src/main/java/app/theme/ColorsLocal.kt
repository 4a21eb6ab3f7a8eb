package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The palette in use, provided by ThemeProviders. */
object ColorsLocal {
    @JvmField
    val local: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { AppColors.light }

    /** The same local, under the name the match screens read it by. */
    @JvmField
    val LocalAppColors: ProvidableCompositionLocal<AppColors> = local
}
