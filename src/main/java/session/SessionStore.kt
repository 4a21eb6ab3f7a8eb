package session

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider

/**
 * The session's entry points for an activity: its view-model factory and the deep link that
 * started it.
 */
object SessionStore {
    /**
     * The view models of the Compose screens have no bindings of their own here, so the activity's
     * default factory builds them.
     */
    @JvmStatic
    fun viewModelFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory =
        delegate

    /** The deep link an intent carries: its data address, or null when it has none. */
    @JvmStatic
    fun deepLink(intent: Intent): Uri? = intent.data
}
