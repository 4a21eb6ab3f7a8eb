package app.content

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import watch.WatchComposables

/**
 * The ask-notification graph's screen, which app/navigation8's NavComposable draws for the graph's
 * route (app/navigation8's MainRoute, serial name "ask_notification_main"): the notification
 * permission screen on its own view model (the app's factory's).
 */
object NavContent {
    @JvmStatic
    fun render(@Suppress("UNUSED_PARAMETER") modifier: Modifier?, composer: Composer, changed: Int) {
        WatchComposables.AskNotificationPermission(null, composer, changed)
    }
}
