/*
 * Checks, against a mock server, that the "View all" videos link on a player's or a team's profile
 * moves MainActivity to the video archive. The archive must query the video endpoint with the
 * profile's reference and list the four videos served. In the team test, a tapped video must start
 * the platform player with that video's id. The @Before dispatcher answers every request and
 * records each video query's references parameter, which the tests read once the archive has
 * filled. openAllVideos waits for the profile's videos ViewAllItem, lays the list out, clicks the
 * item and drains the main looper before the assertions run.
 */
package com.pl.rwc.video.archive

import android.os.Looper
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.main.main.MainActivity
import com.pl.rwc.teams.profile.items.ViewAllItem
import com.pl.rwc.video.platform.PlatformVideoActivity
import com.telvidor.main.R
import com.xwray.groupie.GroupAdapter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import testing.RwcApiTest
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.await

/** A team profile's "View all" videos opens the team's video archive, whose videos open the player. */
@RunWith(RobolectricTestRunner::class)
class VideoArchiveFragmentTest : RwcApiTest() {

    /**
     * Filled by the dispatcher with one entry per video request, in arrival order, and null where
     * a request has no references parameter. Tests read only the last entry, which is the query of
     * the archive just opened.
     */
    private val videoQueries = mutableListOf<String?>()

    @Before
    fun serve() {
        // A dispatcher rather than queued responses, so any number of requests in any order get an
        // answer. Every path other than the video endpoint gets 404.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                if (url.encodedPath != "/content/telvidor/VIDEO/en") return MockResponse().setResponseCode(404)
                videoQueries += url.queryParameter("references")
                // One page of four videos (the profile links to all from four on); the next is empty.
                val page = url.queryParameter("page")?.toInt() ?: 0
                // Page 0 holds ids 5 to 8, so adapter positions 0 to 3 show "Video 5" to "Video
                // 8". Position 1 is "Video 6" with id 6, which the team test taps.
                return MockResponse().setBody(
                    if (page > 0) """{"content":[]}"""
                    else """{"content":[${(5..8).joinToString(",") { """{"id":$it,"title":"Video $it","related":[]}""" }}]}"""
                )
            }
        }
    }

    /**
     * A RecyclerView creates no view holders until it is measured and laid out. measure(0, 0)
     * passes UNSPECIFIED specs, and the 1080x4000 layout makes the rows within that height
     * findable by findViewHolderForAdapterPosition.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
    }

    /** Clicks the "View all" videos link of the profile shown in [activity]'s list. */
    private fun openAllVideos(activity: MainActivity) {
        val profile = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // Re-reads the adapter on every call because the profile list fills asynchronously. It
        // returns the first position holding a ViewAllItem whose target is VIDEOS, or null while
        // there is none.
        val viewAll = {
            val adapter = profile.adapter as GroupAdapter<*>
            (0 until adapter.itemCount).firstOrNull { (adapter.getItem(it) as? ViewAllItem)?.target == ViewAllItem.Target.VIDEOS }
        }
        await { viewAll() != null }
        profile.laidOut().findViewHolderForAdapterPosition(viewAll()!!)!!.itemView.performClick()
        // Idling runs the main-looper work that the click queues, so the archive is the current
        // destination before the caller asserts.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun `a player profile's View all videos opens the player's videos`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Player id 7 should make the archive query the references value RUGBY_PLAYER:7.
        activity.navController.navigate(R.id.navigation_playerProfile, bundleOf("player_id" to 7L))
        shadowOf(Looper.getMainLooper()).idle()
        openAllVideos(activity)

        assertEquals(R.id.navigation_video_archive, activity.navController.currentDestination?.id)
        val archive = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // Four items means page 0 of the dispatcher has been shown.
        await { archive.adapter?.itemCount == 4 }
        assertEquals("RUGBY_PLAYER:7", videoQueries.last())
    }

    @Test
    fun `View all videos opens the team's videos, and a tapped one plays`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(R.id.navigation_team_profile, bundleOf("team_id" to 39L, "team_name" to "South Africa"))
        shadowOf(Looper.getMainLooper()).idle()
        openAllVideos(activity)

        assertEquals(R.id.navigation_video_archive, activity.navController.currentDestination?.id)
        // The expected title is the team_name argument upper-cased with " VIDEOS" appended.
        assertEquals("SOUTH AFRICA VIDEOS", activity.requireViewById<Toolbar>(R.id.toolbar).title.toString())
        val archive = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        await { archive.adapter?.itemCount == 4 }
        assertEquals("RUGBY_TEAM:39", videoQueries.last())
        val second = archive.laidOut().findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("Video 6", second.requireViewById<TextView>(R.id.tvVideoTitle).text.toString())

        second.performClick()
        // nextStartedActivity takes the intent that the click started, with no looper idle needed
        // in between.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(PlatformVideoActivity::class.java.name, started.component?.className)
        assertEquals(6L, started.getLongExtra("VIDEO_ID", 0))
    }
}
