package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import app.theme.AppColors
import app.theme.AppShapes

/** The palette and the shapes in use, under the names some screens import them by: app.theme's locals. */
val LocalAppColors: ProvidableCompositionLocal<AppColors>
    get() = app.theme.LocalAppColors

val LocalAppShapes: ProvidableCompositionLocal<AppShapes>
    get() = app.theme.LocalAppShapes
