package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import app.theme.AppShapes

/** The app's palette, under the name some screens import it by. */
typealias AppColors = app.theme.AppColors

/** The palette and the shapes in use, under the names some screens import them by: app.theme's locals. */
val LocalAppColors: ProvidableCompositionLocal<AppColors>
    get() = app.theme.LocalAppColors

val LocalAppShapes: ProvidableCompositionLocal<AppShapes>
    get() = app.theme.LocalAppShapes

val LocalColors: ProvidableCompositionLocal<AppColors>
    get() = app.theme.ColorsLocal.local

/** The palette in use, under the name the tab screens read it by. */
object ColorsLocal {
    @JvmField
    val KEY: ProvidableCompositionLocal<AppColors> = app.theme.ColorsLocal.local
}

/** The text styles in use, under the name the buttons' content reads them by. */
val LocalTypography: ProvidableCompositionLocal<app.theme.AppTypography>
    get() = app.theme.LocalTypography
