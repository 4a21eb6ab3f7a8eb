package components

import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewmodel.CreationExtras
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.RetainedStateHolder
import com.telvidor.main.buildlab.ui.screens.video.BlVideoPlayerActivity
import com.telvidor.main.main.MainActivity
import com.telvidor.main.main.MainActivityInjector
import injection.ComponentProvider

/**
 * Builds an activity's injection component from the application's graph, and keeps the
 * activity's retained state. kind 0 is MainActivity, 1 BlVideoPlayerActivity.
 */
class ActivityComponentHolder(private val activity: ComponentActivity, private val kind: Int) {

    private val component by lazy {
        val singleton = (activity.application as ComponentProvider).generatedComponent() as SingletonComponent
        when (kind) {
            0 -> ActivityComponent(singleton)
            1 -> BlVideoPlayerComponent(singleton)
            else -> error("no component of kind $kind")
        }
    }

    fun component(): Any = component

    /** The retained state lives in the activity's view-model store, so it outlives a rotation. */
    fun retainedStateHolder(): RetainedStateHolder =
        ViewModelProvider(activity.viewModelStore, RetainedFactory)[RetainedStateHolder::class.java]

    private object RetainedFactory : ViewModelProvider.Factory {
        @Suppress("UNCHECKED_CAST")
        override fun <T : androidx.lifecycle.ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T =
            RetainedStateHolder() as T
    }

    /** MainActivity's component: its fields come from the app-wide graph. */
    class ActivityComponent(private val singleton: SingletonComponent) : MainActivityInjector {
        override fun injectMainActivity(activity: MainActivity) {
            activity.urlProvider = singleton.urlProvider()
            activity.analyticsTrackers = singleton.analyticsProvider()
            activity.getThemeMode = singleton.dataStoreActions()
        }
    }

    /** BlVideoPlayerActivity's component: the app-wide analytics provider. */
    class BlVideoPlayerComponent(private val singleton: SingletonComponent) {
        fun inject(activity: BlVideoPlayerActivity) {
            activity.analyticsTrackers = singleton.analyticsProvider()
        }
    }
}
