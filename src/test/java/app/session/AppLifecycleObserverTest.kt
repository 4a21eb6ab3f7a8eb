/*
 * Follows the process-wide AppLifecycleObserver while the process lifecycle is driven by hand
 * through its LifecycleRegistry. Resume sets APP_RESUME, and once the kit's init gate is
 * completed, the player entry-point delegate is handed on. Pause sets APP_PAUSE and removes it.
 * Analytics events from BaseMomentsViewModel are collected throughout, so the test can check that
 * a continue event and then a pause event were sent.
 */
package app.session

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import app.broadcast.BlazePlayerDelegate
import app.player.BaseMomentsViewModel
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

@RunWith(RobolectricTestRunner::class)
class AppLifecycleObserverTest {

    @After
    fun tearDown() {
        // The observer is an object: a later player would start paused by the APP_PAUSE left here.
        AppLifecycleObserver.lifecycleState.value = null
    }

    @Test
    fun theForegroundAfterTheKitsStartSendsTheEventAndHandsTheEntryPointsPlayersToTheDelegate() {
        // A proxy answering every call with null gives a delegate instance that assertSame can
        // recognise by reference.
        val delegate = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(BlazePlayerSourceDelegate::class.java)) { _, _, _ -> null }
            as BlazePlayerSourceDelegate
        BlazeSDK.playerEntryPointDelegate = delegate
        val events = CopyOnWriteArrayList<AnalyticsEvent>()
        // Collecting on Unconfined starts at once on this thread, so events sent after this line
        // are not missed.
        val collector = CoroutineScope(Dispatchers.Unconfined).apply { launch { BaseMomentsViewModel.analyticsEvents.collect { events += it } } }
        shadowOf(Looper.getMainLooper()).idle()
        // The cast lets the test push lifecycle events onto the process directly.
        val process = ProcessLifecycleOwner.get().lifecycle as LifecycleRegistry

        // The application's start (BlazeSDK.init) put the observer on the process; the delegate is
        // registered once the kit's bootstrap has opened the gate, here after the app came forward.
        process.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
        assertEquals(AppLifecycleState.APP_RESUME, AppLifecycleObserver.lifecycleState.value)
        // Completing the gate lets the waiting registration run; it happens asynchronously, hence
        // the poll below.
        SdkInitializer.initGate.complete(Unit)
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 seconds, idling the main looper each round.
        while (BlazePlayerDelegate.delegateOf(null) == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertSame(delegate, BlazePlayerDelegate.delegateOf(null))

        process.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        assertEquals(AppLifecycleState.APP_PAUSE, AppLifecycleObserver.lifecycleState.value)
        // Pausing also takes the delegate away.
        assertNull(BlazePlayerDelegate.delegateOf(null))
        // Gives the collector time to receive events sent from other threads before it is
        // cancelled.
        Thread.sleep(200)
        collector.cancel()
        // Order matters: resume produced APP_CONTINUE, then pause produced APP_PAUSE.
        assertEquals(listOf(EventActionName.APP_CONTINUE, EventActionName.APP_PAUSE), events.map { it.actionName })
    }
}
