/*
 * Checks the custom native ad tracker. Opening an ad and crossing progress milestones fire the
 * ad's tracking pixels, and the SDK's ad handler is told each event once, in order. Pixels go to a
 * local MockWebServer, where each event's pixel URL ends in the event's name, so the paths of the
 * received requests show which events fired. setUp installs a handler that records events;
 * tearDown removes it and stops the server.
 */
package com.ixsafen.blazesdk.ads.custom_native

import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel.PixelAdsEvents
import com.ixsafen.blazesdk.shared.BlazeSDK
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import java.util.concurrent.TimeUnit

class CustomNativeAdTrackerTest {

    private val server = MockWebServer()
    /**
     * Holds the event types the installed handler receives, in arrival order.
     */
    private val events = mutableListOf<BlazeGoogleSelviNiaHandler.EventType>()

    @Before
    fun setUp() {
        server.start()
        BlazeSDK.googleSelviNiaHandler = object : BlazeGoogleSelviNiaHandler {
            override suspend fun provideAd(data: BlazeAdRequestData): BlazeGoogleCustomNativeAdModel? = null

            override fun onAdEvent(eventType: BlazeGoogleSelviNiaHandler.EventType, adModel: BlazeGoogleCustomNativeAdModel) {
                events += eventType
            }
        }
    }

    @After
    fun tearDown() {
        // Clears the handler so a later test does not record into this test's list.
        BlazeSDK.googleSelviNiaHandler = null
        server.shutdown()
    }

    /**
     * Builds one pixel per event, pointing at /<event name> on the server and carrying a custom
     * user agent.
     */
    private fun pixel(event: PixelAdsEvents) =
        BlazeTrackingPixel(event, listOf(server.url("/${event.name}").toString()), customUserAgent = "stories-test")

    /**
     * Waits up to 5 s for each of count requests, checks every request's User-Agent, and returns
     * the paths as a set, because the order of the requests is not asserted.
     */
    private fun firedPaths(count: Int): Set<String> = (1..count).map {
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("stories-test", request.getHeader("User-Agent"))
        request.path!!
    }.toSet()

    @Test
    fun openingAVideoAdFiresItsPixelsAndTellsTheHandlerOnceForEachMilestone() {
        // One queued reply for each of the four pixel requests the test expects.
        repeat(4) { server.enqueue(MockResponse()) }
        val ad = BlazeGoogleCustomNativeAdModel(
            BlazeGoogleCustomNativeAdModel.Content.Video("https://ads.test/ad.mp4"),
            PixelAdsEvents.values().map(::pixel),
        )
        val tracker = CustomNativeAdTracker()

        tracker.openAd(ad)
        assertEquals(setOf("/OPENED_AD", "/AD_PAGE_START"), firedPaths(2))
        // After it is opened, the ad is marked invalid.
        assertFalse(ad.valid)

        // Going from 10 to 60 to 80 sends only the AD_PAGE_MID pixel. No milestone fires for 10,
        // and 80 adds none.
        tracker.onVideoProgress(10)
        tracker.onVideoProgress(60)
        tracker.onVideoProgress(80)
        tracker.onCtaClicked()
        assertEquals(setOf("/AD_PAGE_MID", "/CTA_CLICKED"), firedPaths(2))
        // No further request arrives within 300 ms, so each pixel fired only once.
        assertNull(server.takeRequest(300, TimeUnit.MILLISECONDS))
        assertEquals(
            listOf(
                BlazeGoogleSelviNiaHandler.EventType.OPENED_AD,
                BlazeGoogleSelviNiaHandler.EventType.AD_PAGE_START,
                BlazeGoogleSelviNiaHandler.EventType.AD_PAGE_MID,
                BlazeGoogleSelviNiaHandler.EventType.CTA_CLICKED,
            ),
            events,
        )
    }

    @Test
    fun anImageAdIgnoresPlaybackAndAQuarterThenAThirdFireInTurn() {
        // The ad has no pixel list, yet the handler is still told its events.
        val image = BlazeGoogleCustomNativeAdModel(BlazeGoogleCustomNativeAdModel.Content.Image("https://ads.test/ad.png"), null)
        val tracker = CustomNativeAdTracker()
        tracker.openAd(image)
        tracker.onVideoPaused()
        tracker.onVideoProgress(30)
        // The pause and progress on an image ad add nothing beyond OPENED_AD and AD_PAGE_START.
        assertEquals(2, events.size)

        events.clear()
        // The same tracker then opens a video ad, and its milestones start from nothing.
        tracker.openAd(BlazeGoogleCustomNativeAdModel(BlazeGoogleCustomNativeAdModel.Content.Video("https://ads.test/ad.mp4"), null))
        tracker.onVideoProgress(26)
        tracker.onVideoProgress(30)
        tracker.onVideoProgress(40)
        tracker.onVideoProgress(50)
        // 26 fires the first quarter and 40 fires the third. 30 and 50 add nothing, so AD_PAGE_MID
        // needs more than 50.
        assertEquals(
            listOf(
                BlazeGoogleSelviNiaHandler.EventType.OPENED_AD,
                BlazeGoogleSelviNiaHandler.EventType.AD_PAGE_START,
                BlazeGoogleSelviNiaHandler.EventType.AD_PAGE_FIRST_QUARTER,
                BlazeGoogleSelviNiaHandler.EventType.AD_PAGE_THIRD,
            ),
            events,
        )
    }
}
