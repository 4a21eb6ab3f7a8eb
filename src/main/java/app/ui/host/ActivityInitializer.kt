/*
 * Runs per-activity setup when a context becomes available, choosing the branch by kind and
 * casting target to the matching activity type. A target of any other type fails the cast. Kinds 0
 * and 1 and the fallback branch copy providers from the activity's generated component once,
 * guarded by a flag that is set before the work, so repeat calls do nothing. Kind 2 prepares the
 * AppCompat delegate instead and has no such guard.
 */
package app.ui.host

import androidx.activity.ComponentActivity
import app.compat.CompatActivity
import app.context.ContextListener
import app.di.ActivityComponent
import app.repository.Repository
import app.viewmodel.ViewModelFactory
import com.telvidor.main.buildlab.ui.screens.video.BlVideoPlayerActivity
import com.telvidor.main.main.MainActivity
import com.telvidor.splash.SplashActivity

class ActivityInitializer(
    @JvmField val target: ComponentActivity,
    @JvmField val kind: Int
) : ContextListener {
    override fun onAvailable(owner: ComponentActivity) {
        when (kind) {
            0 -> {
                val mainActivity = target as MainActivity
                // The flag is set before the component is read, so a later call skips injection
                // even if this one throws partway.
                if (!mainActivity.componentInjected) {
                    mainActivity.componentInjected = true
                    val component = mainActivity.generatedComponent() as ActivityComponent
                    val urlProvider = component.urlProvider()
                    val singletonComponent = component.singletonComponent
                    mainActivity.urlProvider = urlProvider
                    mainActivity.analyticsProvider = singletonComponent.analyticsProvider()
                    // The repository is taken from its provider at this point and handed to the
                    // factory together with 1.
                    mainActivity.viewModelFactory =
                        ViewModelFactory(singletonComponent.repositoryProvider.get() as Repository, 1)
                }
            }
            1 -> {
                val splashActivity = target as SplashActivity
                if (!splashActivity.injected) {
                    splashActivity.injected = true
                    val component = splashActivity.generatedComponent() as ActivityComponent
                    val urlProvider = component.urlProvider()
                    val singletonComponent = component.singletonComponent
                    splashActivity.urlProvider = urlProvider
                    splashActivity.analyticsProvider = singletonComponent.analyticsProvider()
                    // The repository is resolved although nothing keeps it; a null one fails here.
                    singletonComponent.repositoryProvider.get() as Repository
                }
            }
            2 -> {
                val appCompatActivity = target as CompatActivity
                val appCompatDelegate = appCompatActivity.delegate
                appCompatDelegate.installViewFactory()
                // consumeRestoredState hands back the bundle saved under that key and clears it
                // from the registry; the result is not kept here.
                appCompatActivity.savedStateRegistry.consumeRestoredState("androidx:appcompat")
                appCompatDelegate.create()
            }
            else -> {
                // Any kind other than 0, 1 and 2 lands here, so an unexpected kind casts target to
                // BlVideoPlayerActivity.
                val blVideoPlayerActivity = target as BlVideoPlayerActivity
                if (!blVideoPlayerActivity.injected) {
                    blVideoPlayerActivity.injected = true
                    val component = blVideoPlayerActivity.generatedComponent() as ActivityComponent
                    blVideoPlayerActivity.navigator = component.urlProvider()
                    blVideoPlayerActivity.modelStore = component.singletonComponent.analyticsProvider()
                }
            }
        }
    }
}
