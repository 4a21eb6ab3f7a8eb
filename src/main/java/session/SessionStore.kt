package session

import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import components.SingletonComponent
import components.ViewModelBindings
import injection.ComponentProvider

/**
 * The session's entry points for an activity: its view-model factory and the deep link that
 * started it.
 */
object SessionStore {
    /**
     * The app's view models are built from the application's graph; the activity's default factory
     * builds the rest.
     */
    @JvmStatic
    fun viewModelFactory(activity: ComponentActivity, delegate: ViewModelProvider.Factory): ViewModelProvider.Factory {
        val graph = (activity.application as? ComponentProvider)?.generatedComponent() as? SingletonComponent
            ?: return delegate
        return ViewModelBindings(graph, delegate)
    }

    /** The deep link an intent carries: its data address, or null when it has none. */
    @JvmStatic
    fun deepLink(intent: Intent): Uri? = intent.data
}
