/*
 * Reacts to lifecycle callbacks: onStart hands startup work to the main dispatcher, while onResume
 * and onPause publish the new state in lifecycleState and, unless analytics is disabled, send an
 * app-continue or app-pause event on IO. onResume also starts sessionJob, which waits for
 * SdkInitializer.initGate before registering the broadcast receiver on the main thread. onPause
 * cancels that job, cancels and clears the pending retries and unregisters the receiver, so the
 * receiver and retries only live between a resume and the next pause.
 */
package app.session

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import app.analytics.AnalyticsManager
import app.cachesync.RetryScheduler
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.withContext

/**
 * Lifecycle observer that publishes resume/pause transitions in [lifecycleState],
 * reports app continue/pause analytics events and starts or cancels the
 * foreground session job. Each start of the app runs [StartupInitializer] (the kit's
 * user-activity jobs and its broadcast receiver).
 */
internal object AppLifecycleObserver : DefaultLifecycleObserver {

    /**
     * Set on each resume and cleared on pause; a pause before initGate completes cancels the job,
     * so the receiver is not registered for that resume.
     */
    private var sessionJob: Job? = null
    /**
     * Null until the first resume.
     */
    val lifecycleState: MutableStateFlow<AppLifecycleState?> = MutableStateFlow(null)

    @Suppress("UNCHECKED_CAST")
    override fun onStart(owner: LifecycleOwner) {
        BlazeSDK.dispatchOnMain(StartupInitializer(owner, null) as suspend CoroutineScope.() -> Unit)
    }

    override fun onResume(owner: LifecycleOwner) {
        lifecycleState.value = AppLifecycleState.APP_RESUME
        if (!BlazeSDK.isAnalyticsDisabled) {
            val event = AnalyticsEvent.defaultEvent(EventActionName.APP_CONTINUE, EventCategoryType.WIDGET)
            BlazeSDK.dispatchOnIO {
                AnalyticsManager.sendEvent(event)
            }
        }
        // Waits for initialization, then continues on the main thread.
        sessionJob = BlazeSDK.dispatchOnIO {
            SdkInitializer.initGate.await()
            withContext(Dispatchers.Main) {
                BlazeSDK.registerBroadcastReceiver(owner)
            }
        }
    }

    override fun onPause(owner: LifecycleOwner) {
        sessionJob?.cancel()
        sessionJob = null
        lifecycleState.value = AppLifecycleState.APP_PAUSE
        if (!BlazeSDK.isAnalyticsDisabled) {
            val event = AnalyticsEvent.defaultEvent(EventActionName.APP_PAUSE, EventCategoryType.WIDGET)
            BlazeSDK.dispatchOnIO {
                AnalyticsManager.sendEvent(event)
            }
        }
        for (retry in RetryScheduler.pendingRetries) {
            retry.job?.cancel()
        }
        RetryScheduler.pendingRetries.clear()
        BlazeSDK.unregisterBroadcastReceiver()
    }
}
