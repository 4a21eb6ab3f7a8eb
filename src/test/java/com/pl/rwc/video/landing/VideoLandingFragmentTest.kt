/*
 * Drives the video landing destination inside MainActivity against a dispatcher mock. The page's
 * widgets request, made with section=video, returns one videos widget with pageSize "2" and one
 * widget of unknown type. The video endpoint answers only when pageSize is 2, so videos appear
 * only if the widget's payload reaches the video query. The test waits for two VideoItems, checks
 * their titles, then lays the list out and taps the first, expecting PlatformVideoActivity with id
 * 5.
 */
package com.pl.rwc.video.landing

import android.os.Looper
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.main.MainTabTest
import com.pl.rwc.main.main.MainActivity
import com.pl.rwc.video.platform.PlatformVideoActivity
import com.telvidor.main.R
import com.xwray.groupie.GroupAdapter
import listitems.VideoItem
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.shows

/** The video landing (a destination of the main screen's graph): its CMS page's widgets, their videos; a tapped one plays. */
@RunWith(RobolectricTestRunner::class)
class VideoLandingFragmentTest : MainTabTest() {

    @Test
    fun `the video landing shows the videos of its page's widgets and a tapped one plays`() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                return when {
                    // Both the path and the section parameter must match; every other request
                    // falls through to 404.
                    url.encodedPath == "/content/telvidor/pages/ac6def5d-7606-4913-8c5f-1bfce1e7f9b4/widgets" &&
                        url.queryParameter("section") == "video" ->
                        MockResponse().setBody("""{"widgets":[{"type":"videos","payload":{"pageSize":"2"}},{"type":"unknown","payload":{}}]}""")
                    // Matching pageSize here ties this response to the value in the widget's
                    // payload.
                    url.encodedPath == "/content/telvidor/VIDEO/en" && url.queryParameter("pageSize") == "2" -> MockResponse().setBody(
                        """{"content":[{"id":5,"title":"Highlights","related":[]},{"id":6,"title":"Tries","related":[]}]}"""
                    )
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(R.id.videoLandingFragment)
        shadowOf(Looper.getMainLooper()).idle()
        // The nav host's child manager's primary navigation fragment is the destination on screen.
        // Each !! throws if either fragment is absent.
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as GroupAdapter<*>
        // Recomputed on each call from the live adapter, keeping only VideoItems and skipping any
        // other row type.
        fun videos() = (0 until adapter.itemCount).map(adapter::getItem).filterIsInstance<VideoItem>()
        // Up to 250 rounds of idling plus a 20 ms sleep, about 5 s. There is no assertion inside
        // the loop, so a timeout shows up as a failed title check below.
        repeat(250) {
            if (videos().size < 2) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        assertTrue(activity.shows<VideoLandingFragment>())
        assertEquals(listOf("Highlights", "Tries"), videos().map { it.title })

        list.measure(0, 0)
        list.layout(0, 0, 1080, 4000)
        // The first VideoItem position holds "Highlights", id 5, which the started intent must
        // carry.
        list.findViewHolderForAdapterPosition((0 until adapter.itemCount).first { adapter.getItem(it) is VideoItem })!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val player = shadowOf(activity).nextStartedActivity
        assertEquals(PlatformVideoActivity::class.java.name, player.component?.className)
        assertEquals(5L, player.getLongExtra("VIDEO_ID", 0))
    }
}
