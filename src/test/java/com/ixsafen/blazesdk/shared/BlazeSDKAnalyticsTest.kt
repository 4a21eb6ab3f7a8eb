/*
 * Checks that analytics events sent through AnalyticsManager reach BlazeSDK.sdkDelegate. It also
 * checks that an exception thrown by that delegate goes to globalThrowableCatcher without stopping
 * later deliveries. The delegate throws on APP_PAUSE and records everything else. The test
 * therefore expects the thrown error to be caught first and APP_CONTINUE to arrive afterwards.
 * Sends are held back until BaseMomentsViewModel.analyticsEvents has a subscriber, so they happen
 * only once the hand-off is listening.
 */
package com.ixsafen.blazesdk.shared

import app.analytics.AnalyticsManager
import app.player.BaseMomentsViewModel
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.models.BlazeAnalyticsEvent
import com.ixsafen.blazesdk.delegates.BlazeSDKDelegate
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.TimeUnit

@RunWith(RobolectricTestRunner::class)
class BlazeSDKAnalyticsTest {

    /**
     * The catcher in place when the test is built, restored in teardown so the replacement below
     * does not outlive this test.
     */
    private val catcher = BlazeSDK.globalThrowableCatcher

    @After
    fun tearDown() {
        BlazeSDK.sdkDelegate = null
        BlazeSDK.globalThrowableCatcher = catcher
    }

    private fun send(action: EventActionName) =
        runBlocking { AnalyticsManager.sendEvent(AnalyticsEvent.defaultEvent(action, EventCategoryType.WIDGET)) }

    @Test
    fun theKitsEventsReachTheHostsDelegateAndADelegatesFailureGoesToTheCatcher() {
        val received = LinkedBlockingQueue<EventActionName>()
        val caught = LinkedBlockingQueue<Throwable>()
        // Only errors carrying the message "host" are recorded, so anything else the SDK reports
        // is ignored.
        BlazeSDK.globalThrowableCatcher = { error, _ -> if (error.message == "host") caught += error }
        BlazeSDK.sdkDelegate = object : BlazeSDKDelegate {
            override fun onEventTriggered(eventData: BlazeAnalyticsEvent) {
                if (eventData.event.actionName == EventActionName.APP_PAUSE) throw IllegalStateException("host")
                received += eventData.event.actionName
            }
        }
        // The application's start (BlazeSDK.init) has started the hand-off.
        val deadline = System.currentTimeMillis() + 5000
        // Waits at most 5 s for a collector on the event flow; past the deadline the test goes on
        // and the polls below fail if nothing arrives.
        while (BaseMomentsViewModel.analyticsEvents.subscriptionCount.value == 0 && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
        }

        send(EventActionName.APP_PAUSE)
        // poll returns null after 5 s, so a missing catch fails the equality rather than hanging.
        assertEquals("host", caught.poll(5, TimeUnit.SECONDS)?.message)
        send(EventActionName.APP_CONTINUE)
        // This second event arriving shows that the exception from the first did not end the
        // delivery.
        assertEquals(EventActionName.APP_CONTINUE, received.poll(5, TimeUnit.SECONDS))
    }
}
