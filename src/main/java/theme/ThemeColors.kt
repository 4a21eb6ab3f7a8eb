package theme

import androidx.compose.runtime.ProvidableCompositionLocal

/** The app's palette, under the name the tab indicators read it by. */
typealias ThemeColors = app.theme.AppColors

/** The palette's local, under the name the tab indicators read it by. */
object ThemeLocals {
    @JvmField
    val colors: ProvidableCompositionLocal<ThemeColors> = app.theme.ColorsLocal.local
}
