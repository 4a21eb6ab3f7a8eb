package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The palette in use, provided by ThemeProviders. */
object ColorsLocal {
    @JvmField
    val local: ProvidableCompositionLocal<AppColors> = staticCompositionLocalOf { AppColors.light }
}
