/*
 * Launch activity that switches on the app's analytics trackers and configures and starts the
 * Exponea SDK before showing the splash content with Compose. The trackers come from the injected
 * AnalyticsTrackers, which the init-block listener fills in before onCreate runs. The environment
 * reported by the Exponea tracker's environment provider selects the API token, the project token
 * and the app_name default property. The system splash is installed but released at once, and
 * AppFlags.splashCreated is set just before setContent.
 */
package com.telvidor.splash

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.activity.compose.setContent
import androidx.activity.enableEdgeToEdge
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.lifecycle.AnalyticsTrackers
import app.exponea.ExponeaTracker
import app.firebase.FirebaseTracker
import app.flags.AppFlags
import app.localization.LocalizedBaseActivity
import app.splash.SplashContentLambda
import app.tracking.EventTracker
import com.exponea.sdk.Exponea
import com.exponea.sdk.models.ExponeaConfiguration
import com.telvidor.main.R
import dagger.hilt.android.AndroidEntryPoint
import injection.ComponentProvider
import java.util.Locale
import javax.inject.Inject
import session.coroutines.UrlProvider

@AndroidEntryPoint
@SuppressLint("CustomSplashScreen")
class SplashActivity : LocalizedBaseActivity() {

    @Inject
    lateinit var appSettings: UrlProvider

    @Inject
    lateinit var analyticsProvider: AnalyticsTrackers

    init {
        // As @AndroidEntryPoint does: the fields are filled from the application's graph once the
        // context is available, before onCreate reads them.
        addOnContextAvailableListener {
            ((application as ComponentProvider).generatedComponent() as SplashActivityInjector)
                .injectSplashActivity(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val splashScreen = installSplashScreen()
        // A keep-on-screen condition that always returns false holds the system splash only until
        // the first frame, so the Compose splash content takes over at once.
        splashScreen.setKeepOnScreenCondition {
            false
        }
        enableEdgeToEdge()

        val firebaseTracker = analyticsProvider.n as FirebaseTracker
        firebaseTracker.enabled = true
        // Collection is switched on in the Firebase SDK itself as well as through the tracker's
        // enabled flag.
        firebaseTracker.firebaseAnalytics.setAnalyticsCollectionEnabled(true)

        val exponeaTracker = analyticsProvider.p as ExponeaTracker
        val configuration = ExponeaConfiguration()
        // Only ordinals 0 to 2 are handled, so any other environment value makes each of the three
        // when expressions below throw and onCreate fails.
        val environment = exponeaTracker.environmentProvider.getEnvironment()
        configuration.baseURL = "https://api.uk.exponea.com"
        // Ordinals 0 and 1 use the QA project, ordinal 2 the production project.
        configuration.authorization = when (environment.ordinal) {
            0, 1 -> "Token QA_API_TOKEN_PLACEHOLDER"
            2 -> "Token PROD_API_TOKEN_PLACEHOLDER"
            else -> throw NoWhenBranchMatchedException()
        }
        configuration.projectToken = when (environment.ordinal) {
            0, 1 -> "QA_PROJECT_TOKEN_PLACEHOLDER"
            2 -> "PROD_PROJECT_TOKEN_PLACEHOLDER"
            else -> throw NoWhenBranchMatchedException()
        }
        // The map is changed in place, so every entry written below is part of the configuration
        // passed to Exponea.init.
        val defaultProperties = configuration.defaultProperties
        when (environment.ordinal) {
            0, 1 -> defaultProperties["app_name"] = "RWC 2027-QA"
            2 -> defaultProperties["app_name"] = "RWC 2027"
            else -> throw NoWhenBranchMatchedException()
        }
        defaultProperties["channel"] = "mobile app"
        val locale = Locale.getDefault()
        defaultProperties["language"] = android.support.v4.media.session.b_2.s0(locale).a()
        configuration.pushIcon = R.drawable.ic_notification_logo
        configuration.automaticSessionTracking = true
        configuration.automaticPushNotification = true
        configuration.pushChannelName = "Exponea"
        configuration.pushChannelDescription = "Notifications"
        // The push token is reported on every app launch, not only when it changes.
        configuration.tokenTrackFrequency = ExponeaConfiguration.TokenFrequency.EVERY_LAUNCH
        // The flag is set before Exponea.init, so it already applies while the SDK initializes.
        Exponea.checkPushSetup = true
        Exponea.init(this, configuration)
        exponeaTracker.enabled = true

        (analyticsProvider.q as EventTracker).enabled = true
        AppFlags.splashCreated = true
        setContent { SplashContentLambda(this, 1)() }
    }

}
