/*
 * Exposes the hosting activity to composables as a static composition local.
 */
package app.locals

import android.app.Activity
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The activity hosting the content. */
object ActivityLocal {
    /**
     * Reading it where no activity is provided throws an error.
     */
    @JvmField
    val local: ProvidableCompositionLocal<Activity> = staticCompositionLocalOf { error("No Activity provided") }
}
