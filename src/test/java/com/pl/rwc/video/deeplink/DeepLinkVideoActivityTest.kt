/*
 * Checks the deep-link video flow in two hops. start(host, 5) only has to fire an intent for
 * DeepLinkVideoActivity, which the test then builds from that same intent. The activity fetches
 * video 5 from the mock server, then starts PlatformVideoActivity with VIDEO_ID 5 and finishes.
 */
package com.pl.rwc.video.deeplink

import android.app.Activity
import android.os.Looper
import com.pl.rwc.video.platform.PlatformVideoActivity
import java.time.Duration
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.RwcApiTest
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** A deep link to a video looks the video up in the content API, then opens it in the video player. */
@RunWith(RobolectricTestRunner::class)
class DeepLinkVideoActivityTest : RwcApiTest() {

    @Test
    fun `a linked video found in the content API opens in the player`() {
        server.enqueue(MockResponse().setBody("""{"id":5,"title":"Highlights","related":[]}"""))
        val host = Robolectric.buildActivity(Activity::class.java).setup().get()
        DeepLinkVideoActivity.start(host, 5)
        val link = shadowOf(host).nextStartedActivity
        assertEquals(DeepLinkVideoActivity::class.java.name, link.component?.className)

        val activity = Robolectric.buildActivity(DeepLinkVideoActivity::class.java, link).setup().get()
        // Polls for at most 250 rounds of 20 ms looper time plus 20 ms real sleep, about 5 s of
        // wall clock, because the response arrives off the main thread. Rounds after finishing do
        // nothing.
        repeat(250) {
            if (!activity.isFinishing) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
                Thread.sleep(20)
            }
        }
        assertTrue(activity.isFinishing)
        // The one queued response was requested by the path of video 5.
        assertEquals("/content/telvidor/VIDEO/en/5", server.takeRequest().path)
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(PlatformVideoActivity::class.java.name, player.component?.className)
        assertEquals(5L, player.getLongExtra("VIDEO_ID", 0))
    }
}
