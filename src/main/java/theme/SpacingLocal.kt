package theme

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The spacing in use: the tab screens read it as SpacingLocal.KEY, the onboarding screens as LocalSpacing. */
object SpacingLocal {
    @JvmField
    val KEY: ProvidableCompositionLocal<Spacing> = staticCompositionLocalOf { Spacing.default }
}

val LocalSpacing: ProvidableCompositionLocal<Spacing>
    get() = SpacingLocal.KEY
