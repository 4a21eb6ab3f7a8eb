package launcher

import android.content.Context

/**
 * Opens something outside the current screen (a site, an app), when [isAvailable] says it can.
 */
interface ExternalLauncher {
    fun isAvailable(): Boolean

    fun launch(context: Context)
}
