package watch

import android.content.Context
import app.refresh.UiAction

/** What the Watch tab asks of its view model. */
sealed interface WatchEvent : UiAction

/** Sign in (or open the account) from the given screen. */
class LaunchSso(val context: Context) : WatchEvent

/** Show the video provider's page. */
data object ShowProvider : WatchEvent
