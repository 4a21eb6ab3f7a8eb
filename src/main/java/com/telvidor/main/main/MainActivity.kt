/*
 * Hosts the app's Compose UI and turns deep-link intents into a navigation destination. onCreate
 * installs the splash screen, then runs injectViewModel, which performs the base onCreate and
 * hands creation extras to the retained holder. It then turns on edge-to-edge drawing and sets the
 * themed content. Injected fields are filled by a context-available listener registered in init,
 * through a component built lazily by getComponentManager. Links from the launching intent and
 * from onNewIntent both go through handleDeepLink, which writes the observable destination, and
 * onDestroy clears the extras handed over at creation.
 */
package com.telvidor.main.main

import android.content.Intent
import android.os.Build
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.AnalyticsTrackers
import com.lansano.otpublishers.headless.cmp.ui.tv.adapters.RetainedStateHolder
import components.ActivityComponentHolder
import injection.ComponentProvider
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.flow.map
import app.localization.LocalizedBaseActivity
import app.matches.route.KnockoutsRoute
import app.matches.route.PoolsRoute
import app.navigation9.NavDestination
import play.PlayRoute
import session.coroutines.UrlProvider
import session.SessionStore
import splash.SplashApi31
import splash.SplashCompat
import theme.ThemedContent
import app.datastore.usecase.DataStoreActions
import melvario.Main

class MainActivity : LocalizedBaseActivity(), ComponentProvider {

    @Inject
    lateinit var urlProvider: UrlProvider

    @Inject
    lateinit var analyticsTrackers: AnalyticsTrackers

    /** The screen a deep link asks for; the host's navigation (app.navigation9.MainNavHost) opens it. */
    var destination: NavDestination? by mutableStateOf(null)
        /**
         * Only handleDeepLink writes it; because it is Compose state, readers recompose when a
         * link sets it.
         */
        private set
    @Inject
    lateinit var getThemeMode: DataStoreActions

    init {
        // Fires when the base onCreate makes the context available, so urlProvider and
        // getThemeMode are set before ScreenContent or handleDeepLink read them; the flag limits
        // injection to one run.
        addOnContextAvailableListener {
            if (!componentInjected) {
                componentInjected = true
                (generatedComponent() as MainActivityInjector).injectMainActivity(this)
            }
        }
    }

    /**
     * Set by injectViewModel and read by onDestroy to clear its creation extras.
     */
    private var viewModelComponent: RetainedStateHolder? = null

    /**
     * Every default ViewModel lookup goes through SessionStore.viewModelFactory, which receives
     * the base factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() =
            SessionStore.viewModelFactory(this, super.defaultViewModelProviderFactory)

    @Composable
    fun ScreenContent() {

        // The null initial value makes the first frames follow isSystemInDarkTheme until the
        // preference store emits a mode.
        val isDarkModeEnabled by getThemeMode.repository.preferencesStore.themeMode
            .map { mode -> mode.isDarkTheme }
            .collectAsState(
                initial = null
            )

        val isDarkTheme = isDarkModeEnabled ?: isSystemInDarkTheme()

        ThemedContent(isDarkTheme) {
            GarreMexContent(activity = this, darkTheme = isDarkTheme)
        }
    }

    /**
     * Volatile so the unlocked null check in getComponentManager sees a manager built on another
     * thread.
     */
    @Volatile
    private var componentManager: ActivityComponentHolder? = null
    private val lock = Any()

    private var componentInjected = false

    /**
     * Double-checked locking: the lock is taken only while no manager exists, and the second check
     * inside it keeps two racing callers from building two holders.
     */
    fun getComponentManager(): ActivityComponentHolder {
        if (componentManager == null) {
            synchronized(lock) {
                if (componentManager == null) {
                    componentManager = ActivityComponentHolder(this, 0)
                }
            }
        }
        return componentManager!!
    }

    override fun generatedComponent(): Any {
        return getComponentManager().component()
    }


    fun injectViewModel(savedInstanceState: Bundle?) {
        // Calling the base onCreate here fires the context-available listener, so onCreate must
        // call this method before setContent.
        super.onCreate(savedInstanceState)
        // If the application is not a ComponentProvider, no holder is fetched and
        // viewModelComponent stays null, so the clearing in onDestroy does nothing.
        if (application is ComponentProvider) {
            val holder = getComponentManager().retainedStateHolder()
            viewModelComponent = holder
            // The creation extras are handed over only while the holder has none.
            if (holder.creationExtras == null) {
                holder.creationExtras = defaultViewModelCreationExtras
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val splashCompat =
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                SplashApi31(this)
            } else {
                SplashCompat(this)
            }
        splashCompat.install()
        // The condition returns false, so the splash screen is never asked to stay up.
        splashCompat.setKeepOnScreenCondition {
            false
        }
        injectViewModel(savedInstanceState)
        enableEdgeToEdge()
        setContent {
            ScreenContent()
        }

        // Only intents that SessionStore.deepLink maps to a non-null value reach handleDeepLink.
        if (intent == null || SessionStore.deepLink(intent) == null) return
        handleDeepLink(intent)
    }

    fun handleDeepLink(intent: Intent?) {

        val path = intent?.data ?: return

        // Hosts other than these four leave destination unchanged; for example, a link whose host
        // is matchespools sets PoolsRoute.
        when (path.host) {
            "matchesknockouts" -> destination = KnockoutsRoute()
            "matchespools" -> destination = PoolsRoute()
            "bar-finder" -> {
                destination = path.host?.takeIf { it == "bar-finder" }?.let {
                    // The web view URL is built from the bar-finder path and a language tag taken
                    // from the default locale, with an empty third argument.
                    val destination = urlProvider.buildWebviewUrl(
                        "/webviews/bar-finder",
                        android.support.v4.media.session.b_2.s0(Locale.getDefault()).languageTag(),
                        "",
                    )
                    Main(destination)
                }
            }

            "play" -> destination = path.lastPathSegment?.let {
                when (it) {
                    "predictor" -> PlayRoute("predictor")
                    "fantasy" -> PlayRoute("fantasy")
                    "trivia" -> PlayRoute("trivia")
                    "loyalty-hub" -> PlayRoute("loyalty-hub")
                    else -> null
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Drops the extras handed over in injectViewModel, so the next onCreate hands over fresh
        // ones.
        viewModelComponent?.also { it.creationExtras = null }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later reads of intent return this one instead of the
        // launching intent.
        setIntent(intent)

        if (SessionStore.deepLink(intent) == null) return

        handleDeepLink(intent)
    }

    companion object {
        const val defaultFlag = 0
    }
}
