package app.locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.navigation9.ActivityLauncher
import app.navigation9.Navigator

/**
 * The host's navigation: the activity's callbacks, the screen navigator, the launcher of other
 * activities, and the handler that joins the navigator and the launcher.
 */
object NavigationLocals {
    @JvmField
    val callbacks: ProvidableCompositionLocal<Any> = staticCompositionLocalOf { error("No activity callbacks provided") }

    @JvmField
    val navigator: ProvidableCompositionLocal<Navigator> = staticCompositionLocalOf { error("No Navigator provided") }

    @JvmField
    val launcher: ProvidableCompositionLocal<ActivityLauncher> = staticCompositionLocalOf { error("No ActivityLauncher provided") }

    /** The handler, or null where no host provides one (a screen drawn on its own). */
    @JvmField
    val handler: ProvidableCompositionLocal<Any?> = staticCompositionLocalOf { null }
}
