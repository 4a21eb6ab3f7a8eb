/*
 * Checks the Rwc23 match centre under Robolectric against two local servers. The base class's
 * server answers only match 2's summary, and a second MockWebServer, kit, answers only clip
 * requests for match 2. Before each test, setup starts kit, points the storyteller.api.url system
 * property at it and creates the content provider; teardown clears the property and stops kit. The
 * test navigates to the destination with match_id 2 and runs the main looper until the clips row
 * holds two stories. It then checks the header text, the tab labels and the clip ids.
 */
package com.pl.rwc.garremex

import android.content.ContentProvider
import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import clipsitems.ClipsItem
import com.google.android.material.tabs.TabLayout
import com.pl.rwc.garremex.rwc23.landing.Rwc23GarreMexLandingFragment
import com.pl.rwc.main.MainTabTest
import com.pl.rwc.main.main.MainActivity
import com.telvidor.main.R
import com.torsano.ui.list.StorytellerClipsRowView
import com.xwray.groupie.GroupAdapter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.shows

/**
 * The Rwc23 match centre (a destination of the main screen's graph): the match from the rugby API,
 * its tabs, and the stories kit's clips of the match from the kit's server.
 */
@RunWith(RobolectricTestRunner::class)
class Rwc23GarreMexLandingFragmentTest : MainTabTest() {

    /**
     * A second server, started in serve and shut down in stopKit. Every path other than /clips/2
     * gets a 404.
     */
    private val kit = MockWebServer()

    /**
     * JSON for one clip where only the id and the description vary. The other fields are empty
     * strings, zero or empty collections.
     */
    private fun clip(id: String) =
        """{"id":"$id","playcardUrl":"","url":"","thumbnails":{},"description":"Clip $id","shareCountDisplay":"",""" +
            """"shareCount":0,"links":{"android":""},"categories":[],"duration":10,"clipCategories":[]}"""

    @Before
    fun serve() {
        // Answers only match 2's summary. Team 40 is listed first, so it is the home side, and
        // scores [7,3] give home 7 and away 3, as checked below.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl?.encodedPath == "/rugby/match/2/summary") MockResponse().setBody(
                    """{"match":{"matchId":"2","status":"L1","clock":{"label":"52'","secs":3120},
                         "teams":[{"id":"40","name":"Ireland"},{"id":"41","name":"Scotland"}],"scores":[7,3]},
                       "teams":[{"scoring":{"Try":[{"typeLabel":"Try","time":{"secs":720}}]}},{"scoring":{}}]}"""
                ) else MockResponse().setResponseCode(404)
        }
        kit.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl?.encodedPath == "/clips/2") MockResponse().setBody("""{"clips":[${clip("c1")},${clip("c2")}]}""")
                else MockResponse().setResponseCode(404)
        }
        // Started first, so the property below carries the port kit is bound to.
        kit.start()
        // Points the property at kit's root. It is set before the provider below is created and
        // cleared again in stopKit, so it does not carry over into other tests.
        System.setProperty("storyteller.api.url", kit.url("/").toString())
        // The provider class is loaded by name and created through Robolectric, after the property
        // is already set.
        @Suppress("UNCHECKED_CAST")
        val provider = Class.forName("com.torsano.device.contentprovider.StorytellerContentProvider") as Class<ContentProvider>
        Robolectric.buildContentProvider(provider).create()
    }

    @After
    fun stopKit() {
        System.clearProperty("storyteller.api.url")
        kit.shutdown()
    }

    @Test
    fun `the match centre shows the match, its tabs and the kit's clips of the match`() {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Navigates straight to the destination with match_id 2, the only id that either server
        // answers.
        activity.navController.navigate(R.id.rwc23GarreMexLandingFragment, bundleOf("match_id" to "2"))
        shadowOf(Looper.getMainLooper()).idle()
        // The activity's primary navigation fragment is the nav host, and its child manager's
        // primary navigation fragment is the destination now shown.
        val fragment = activity.supportFragmentManager.primaryNavigationFragment!!.childFragmentManager.primaryNavigationFragment!!
        val list = fragment.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        // Returns the clips row view, or null while the list has no ClipsItem yet. In that case
        // indexOfFirst gives -1, for which findViewHolderForAdapterPosition finds no holder.
        fun clipsRow(): StorytellerClipsRowView? {
            // Measured and laid out at 1080 by 4000, so the adapter's rows get view holders.
            list.measure(0, 0)
            list.layout(0, 0, 1080, 4000)
            val adapter = list.adapter as GroupAdapter<*>
            val at = (0 until adapter.itemCount).indexOfFirst { adapter.getItem(it) is ClipsItem }
            return list.findViewHolderForAdapterPosition(at)?.itemView?.findViewById(R.id.clipsRow)
        }
        // Responses arrive on other threads, so the looper is idled in 20 ms steps, at most 250
        // times (about 5 s), until the row holds both clips. Once it does, the remaining rounds do
        // nothing.
        repeat(250) {
            if ((clipsRow()?.storyListAdapter?.itemCount ?: 0) < 2) {
                shadowOf(Looper.getMainLooper()).idle()
                Thread.sleep(20)
            }
        }
        assertTrue(activity.shows<Rwc23GarreMexLandingFragment>())
        assertEquals("Ireland", activity.requireViewById<TextView>(R.id.txtHomeTeam).text.toString())
        assertEquals("7", activity.requireViewById<TextView>(R.id.txtHomeScore).text.toString())
        assertEquals("3", activity.requireViewById<TextView>(R.id.txtAwayScore).text.toString())
        val tabs = activity.requireViewById<TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Timeline", "Scores", "Stats", "Line-ups", "Match details"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // The clip ids come back in the order the kit's response lists them, c1 then c2.
        assertEquals(listOf("c1", "c2"), clipsRow()!!.storyListAdapter.stories().map { it.id })
    }
}
