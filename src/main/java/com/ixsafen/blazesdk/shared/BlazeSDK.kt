package com.ixsafen.blazesdk.shared

import android.app.Application
import android.content.Context
import android.util.Log
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ProcessLifecycleOwner
import app.broadcast.BlazePlayerDelegate
import app.config2.AppConfigRepository
import app.player.BaseMomentsViewModel
import app.result3.PostInitTasks
import app.result3.SdkInitializer
import app.session.AppLifecycleObserver
import app.sync.DelayedPostTask
import app.sync.DelayedSyncTask
import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleSelviNiaHandler
import com.ixsafen.blazesdk.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.delegates.BlazeSDKDelegate
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.results.ErrorDomain
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import sdk.BlazeSdkHolder

/**
 * The kit's entry point: the application it runs in, its API key and environment, and the
 * scopes its background and main-thread work runs in. Every error the kit catches goes to
 * [globalThrowableCatcher].
 */
object BlazeSDK {

    /** The system property that names the kit's API host (a URL ending with "/"). */
    const val BASE_URL_PROPERTY = "blaze.api.url"

    var application: Application? = null

    var apiKey: String = ""

    /** How much of the widgets' and players' content is fetched ahead, unless they are given a level. */
    var cachingLevel: BlazeCachingLevel = BlazeCachingLevel()

    /** Production and UAT keep separate preferences and hosts. */
    var isProd: Boolean = true

    /** The kit's requests to its open players to close (app.datasource.DismissStoriesPlayerLambda emits,
     * app.playback.BasePlaybackActivity collects them). */
    val dismissPlayerEventFlow = kotlinx.coroutines.flow.MutableSharedFlow<events.StoriesEventType>(extraBufferCapacity = 8)

    /** Receives every error the kit catches, with an optional message. */
    var globalThrowableCatcher: (Throwable, String?) -> Unit = { error, message ->
        Log.e("BlazeSDK", message ?: error.toString(), error)
    }

    /** Told of the kit's events and of the errors it reports; null until the app sets one. */
    var sdkDelegate: BlazeSDKDelegate? = null

    /** Told of the Google custom native ads' events that the kit tracks; null until the app sets one. */
    var googleSelviNiaHandler: BlazeGoogleSelviNiaHandler? = null

    /** The IMA ads' handler (the kit's IMA extension; the ad service's stand-in here) that the ad sessions play through. */
    var imaHandler: com.ixsafen.blazesdk.ads.ima.BlazeImaHandler? = com.ixsafen.blazesdk.ads.ima.ImaHandlerStandIn()

    /** Builds the story pages' banner ads; null until the app sets one. */
    var googleBannerAdHandler: com.ixsafen.blazesdk.ads.banner.BlazeGoogleBannerAdHandler? = null

    /** Told of the events of the players that the kit's entry points open; null until the app sets one. */
    var playerEntryPointDelegate: BlazePlayerSourceDelegate? = null

    /** Set by the host app to keep the kit's own analytics events from being sent. */
    var isAnalyticsDisabled: Boolean = false

    /**
     * The user's activity sync (app/sync), started by its first read once the kit is ready: it
     * pulls the user's activity from the kit's API into the local state, then sends what the user
     * saw since, once a batch of it is stored.
     */
    val userActivity: Job by lazy {
        dispatchOnIO {
            DelayedSyncTask(0).run()
            DelayedPostTask(0).run()
        }
    }

    /**
     * The kit's analytics events (the players' and the app's, on [BaseMomentsViewModel.analyticsEvents])
     * handed to the host's [sdkDelegate] as they come, started by [init]; a delegate's failure goes
     * to [globalThrowableCatcher].
     */
    val analyticsDelivery: Job by lazy {
        dispatchOnIO {
            BaseMomentsViewModel.analyticsEvents.collect { event ->
                try {
                    sdkDelegate?.onEventTriggered(BlazeAnalyticsEvent(event))
                } catch (t: Throwable) {
                    globalThrowableCatcher(t, null)
                }
            }
        }
    }

    private val exceptionHandler = CoroutineExceptionHandler { _, error -> globalThrowableCatcher(error, null) }

    private val scope = CoroutineScope(SupervisorJob() + exceptionHandler)

    /**
     * Starts the kit in [application]: builds the API for the host that the system property
     * [BASE_URL_PROPERTY] names, else for the base domain that the last app configuration stored,
     * runs the kit's start on it (app/result3's SdkInitializer: the video caches at 512 MB, the user's
     * session and the app configuration; its errors go to [sdkDelegate]) and, once it has both, starts
     * [userActivity], opens app/session's gates and runs app/result3's PostInitTasks (the known feeds
     * fetched again, the activity kept meanwhile sent). The app's foreground and pauses go to app/session's AppLifecycleObserver in any
     * case, and the kit's analytics events go to [sdkDelegate] ([analyticsDelivery]). With neither
     * host, the API stays unset and the features' calls yield nothing.
     */
    fun init(application: Application, apiKey: String = this.apiKey) {
        this.application = application
        this.apiKey = apiKey
        analyticsDelivery
        dispatchOnMain { ProcessLifecycleOwner.get().lifecycle.addObserver(appLifecycle) }
        val baseUrl = System.getProperty(BASE_URL_PROPERTY) ?: storedBaseDomain(application)?.let { "https://$it/" } ?: return
        BlazeSdkHolder.init(baseUrl)
        dispatchOnIO {
            SdkInitializer(application, null, null, apiKey, { sdkDelegate?.onErrorThrown(it) }) { dispatchOnIO { PostInitTasks() } }
        }
    }

    /** While the app is in the foreground, the entry points' players' events go to [playerEntryPointDelegate]. */
    fun registerBroadcastReceiver(owner: LifecycleOwner) {
        BlazePlayerDelegate.register(ENTRY_POINTS_BROADCAST_ID, playerEntryPointDelegate, ErrorDomain.ENTRY_POINT, application)
    }

    fun unregisterBroadcastReceiver() = BlazePlayerDelegate.unregister(ENTRY_POINTS_BROADCAST_ID)

    // The app's foreground and pauses, handed to AppLifecycleObserver's callbacks.
    private val appLifecycle = LifecycleEventObserver { owner, event ->
        when (event) {
            Lifecycle.Event.ON_START -> AppLifecycleObserver.onStart(owner)
            Lifecycle.Event.ON_RESUME -> AppLifecycleObserver.onResume(owner)
            Lifecycle.Event.ON_PAUSE -> AppLifecycleObserver.onPause(owner)
            else -> Unit
        }
    }

    private const val ENTRY_POINTS_BROADCAST_ID = "entry_points_broadcast_id"

    /** The base domain that [AppConfigRepository] stored (as JSON) from the last configuration. */
    private fun storedBaseDomain(context: Context): String? = try {
        val preferences = context.getSharedPreferences(
            if (isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences", Context.MODE_PRIVATE,
        )
        preferences.getString("shared_preferences_sdk_base_domain", null)
            ?.let { Gson().fromJson(it, String::class.java) }?.takeIf { it.isNotBlank() }
    } catch (t: Throwable) {
        globalThrowableCatcher(t, null)
        null
    }

    fun dispatchOnIO(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.IO, block = block)

    fun dispatchOnMain(block: suspend CoroutineScope.() -> Unit): Job = scope.launch(Dispatchers.Main, block = block)
}
