/*
 * Serves one match's stats JSON from the mock web server and shows the match stats fragment inside
 * an archive activity. It then checks the header, the first stat tab and the ranking on that tab's
 * page. Each check that depends on the response waits first on a condition that only the loaded
 * data can meet, because the data does not arrive within the commit.
 */
package com.pl.rwc.matchstats

import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pl.rwc.archive.ArchiveActivity
import com.pl.rwc.matchstats.items.PlayerStatItem
import com.pl.rwc.matchstats.topplayersinmatch.TopPlayerStatsInMatchFragment
import com.telvidor.main.R
import com.xwray.groupie.GroupAdapter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.RwcApiTest
import testing.await

/**
 * The match stats screen, hosted by the archive (whose injector gives it its presenters): the
 * match's header from its stats, and a page a stat ranking both teams' players, its leader on top.
 */
@RunWith(RobolectricTestRunner::class)
class MatchStatsLandingFragmentTest : RwcApiTest() {

    @Test
    fun showsTheMatchAndItsPlayersRankedByTheStat() {
        // Only the exact path for match 24's stats gets a body. Any other request gets a 500, so
        // the screen can render only from this one response.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse =
                if (request.requestUrl!!.encodedPath != "/rugby/match/24/stats") MockResponse().setResponseCode(500)
                else MockResponse().setBody(
                    """{"match":{"matchId":"24","status":"L1","teams":[{"name":"England","abbreviation":"ENG"},{"name":"South Africa","abbreviation":"RSA"}],"scores":[12,32]},
                    "teamStats":[{"playerStats":[{"player":{"id":"1","name":{"display":"Owen Farrell"}},"stats":{"Points":7}},
                                                  {"player":{"id":"3","name":{"display":"Mako Vunipola"}},"stats":{}}]},
                                 {"playerStats":[{"player":{"id":"2","name":{"display":"Handre Pollard"}},"stats":{"Points":22}}]}]}"""
                )
        }
        val activity = Robolectric.buildActivity(ArchiveActivity::class.java).setup().get()
        // The fragment takes the whole content area, and the match id comes in as its argument.
        // commitNow attaches it before the await starts, so its views can be looked up.
        activity.supportFragmentManager.beginTransaction()
            .replace(android.R.id.content, MatchStatsLandingFragment().apply { arguments = bundleOf("match_id" to 24L) })
            .commitNow()
        // 32 is the second score, so it belongs to the second team, South Africa, which shows as
        // the away side.
        await { activity.findViewById<TextView>(R.id.awayScore)?.text == "32" }
        assertEquals("South Africa", activity.requireViewById<TextView>(R.id.awayName).text)
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.listen_live).visibility)
        // Points is the only stat key in the body, so it is the first tab's title.
        assertEquals("Points", activity.requireViewById<TabLayout>(R.id.tabLayoutMatchStats).getTabAt(0)!!.text)

        // The first stat page is the first TopPlayerStatsInMatchFragment among the landing
        // fragment's child fragments.
        val page = activity.supportFragmentManager.fragments.single { it is MatchStatsLandingFragment }
            .childFragmentManager.fragments.filterIsInstance<TopPlayerStatsInMatchFragment>().first().requireView()
        val players = page.requireViewById<RecyclerView>(R.id.recyclerView).adapter as GroupAdapter<*>
        // There are three items for two ranked players. Only positions 1 and 2 are read as
        // players.
        await { players.itemCount == 3 }
        // Pollard (22) ranks above Farrell (7) even though Farrell's team comes first in the body.
        // The ranking spans both teams and runs from the highest value down.
        assertEquals(listOf("Handre Pollard", "Owen Farrell"), (1..2).map { (players.getItem(it) as PlayerStatItem).player().displayName() })
        // The page header repeats the leader's value and team: 22 for South Africa's Pollard.
        assertEquals("22", page.requireViewById<TextView>(R.id.tvHeaderPoints).text)
        assertEquals("South Africa", page.requireViewById<TextView>(R.id.tvHeaderTeamName).text)
    }
}
