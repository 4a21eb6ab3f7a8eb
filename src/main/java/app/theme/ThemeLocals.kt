package app.theme

import androidx.compose.runtime.ProvidableCompositionLocal

/** The shapes in use, under the name the list rows read them by (the same local as LocalAppShapes). */
object ThemeLocals {
    @JvmField
    val LocalThemeShapes: ProvidableCompositionLocal<AppShapes> = LocalAppShapes
}
