package components

import android.app.Application
import android.content.Context
import androidx.lifecycle.AnalyticsTrackers
import app.brightcove.player.CatalogProvider
import app.consent.support.ConsentHelper
import app.datastore.usecase.DataStoreActions
import app.exponea.ExponeaTracker
import app.firebase.FirebaseTracker
import app.tracking.EventTracker
import auth.AppCreatedListener
import auth.AuthRepository
import auth.B2cAuthenticator
import auth.SignInClientStandIn
import com.google.firebase.analytics.FirebaseAnalytics
import com.lansano.otpublishers.headless.Public.OTPublishersHeadlessSDK
import com.telvidor.main.stepathlon.StepathlonActivity
import com.telvidor.main.stepathlon.StepathlonActivityInjector
import com.telvidor.splash.SplashActivity
import com.telvidor.splash.SplashActivityInjector
import datastore.DataStoreRepository
import datastore.PreferencesStore
import prefs.PrefsStore
import remoteconfig.RemoteConfig
import session.coroutines.UrlProvider
import settings2.EnvironmentRepo
import settings2.SettingsResolver
import settings2.SettingsStore
import sso.SsoUserRepository
import storage.AppPreferences
import usecase.GetIdTokenUseCase

/**
 * The app-wide injection graph: one of each object for the whole process, built on first use.
 */
class SingletonComponent(private val application: Application) : SplashActivityInjector, StepathlonActivityInjector {

    private val settings by lazy {
        PrefsStore(application.getSharedPreferences(SETTINGS, Context.MODE_PRIVATE))
    }

    private val environmentRepo by lazy { EnvironmentRepo(settings) }

    private val urlProvider by lazy { UrlProvider(environmentRepo, SettingsResolver(settings, environmentRepo)) }

    private val analyticsProvider by lazy {
        AnalyticsTrackers(
            FirebaseTracker(FirebaseAnalytics.getInstance(application)),
            ExponeaTracker(environmentRepo),
            EventTracker(),
            OTPublishersHeadlessSDK(application),
        )
    }

    private val dataStoreActions by lazy { DataStoreActions(DataStoreRepository(PreferencesStore(application))) }

    private val appPreferences by lazy { AppPreferences(settings) }

    private val consentHelper by lazy { ConsentHelper(settings, analyticsProvider) }

    private val remoteConfig by lazy { RemoteConfig() }

    private val catalogProvider by lazy { CatalogProvider(application) }

    private val authRepository by lazy { AuthRepository(application) }

    // The sign-in client is handed over the way the screens' starts do, through AppCreatedListener.
    private val b2cAuthenticator by lazy {
        B2cAuthenticator(authRepository, analyticsProvider, environmentRepo).also { AppCreatedListener(it).onCreated(SignInClientStandIn()) }
    }

    fun urlProvider(): UrlProvider = urlProvider

    fun analyticsProvider(): AnalyticsTrackers = analyticsProvider

    fun dataStoreActions(): DataStoreActions = dataStoreActions

    fun appPreferences(): AppPreferences = appPreferences

    fun catalogProvider(): CatalogProvider = catalogProvider

    /** The remote config, with the minimum app version that screens last read from it. */
    fun remoteConfig(): RemoteConfig = remoteConfig

    /** The favourite team in the app's settings, and the consent kit's switch of analytics. */
    fun consentHelper(): ConsentHelper = consentHelper

    /** The app's settings (the "settings" preferences, where the favourite team lives). */
    fun settings(): PrefsStore = settings

    /** The signed-in accounts and the sign-in flows of the current environment. */
    fun ssoUserRepository(): SsoUserRepository = b2cAuthenticator

    override fun injectSplashActivity(activity: SplashActivity) {
        activity.appSettings = urlProvider
        activity.analyticsProvider = analyticsProvider
    }

    override fun injectStepathlonActivity(activity: StepathlonActivity) {
        activity.preferencesStore = dataStoreActions.repository.preferencesStore
        activity.preferenceStore = SettingsStore(settings)
        activity.getIdTokenUseCase = GetIdTokenUseCase(authRepository)
        activity.sessionStore = authRepository
        activity.getEnvironmentUseCase = environmentRepo
    }

    private companion object {
        const val SETTINGS = "settings"
    }
}
