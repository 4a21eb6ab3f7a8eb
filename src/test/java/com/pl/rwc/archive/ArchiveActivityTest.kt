/*
 * Drives ArchiveActivity against a local MockWebServer whose dispatcher answers by request path.
 * Each test calls start with the tournament-list body and a map of match-centre answers; start
 * points the rwc.api.url property and the https proxy at the server, and stopServer clears them,
 * shuts the server down and drains the main looper. Tests then wait for items in Groupie adapters,
 * lay out recycler views so they have view holders, and walk nested fragment managers to find
 * pager pages. One test builds a header view on its own and never starts the server.
 */
package com.pl.rwc.archive

import com.pl.rwc.archive.garremex.GarreMexMasterFragment
import com.pl.rwc.archive.tournament.TournamentDetailsMasterFragment
import com.pl.rwc.archive.tournament.matches.MatchesFragment
import com.pl.rwc.archive.tournament.stats.StatsFragment
import android.widget.ListView
import androidx.core.os.bundleOf
import androidx.navigation.Navigation
import androidx.test.core.app.ApplicationProvider
import com.pl.rwc.archive.landing.tournament.ArchiveTournamentFragment
import testing.shows
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.tabs.TabLayout
import com.pl.rwc.archive.garremex.header.CollapsedGarreMexArchiveHeaderView
import com.pl.rwc.archive.garremex.header.ExpandedGarreMexHeaderView
import com.pl.rwc.archive.landing.tournament.ArchiveTournamentItem
import com.pl.rwc.garremex.lineup.LineupFragment
import com.pl.rwc.garremex.lineup.items.PlayerItem
import com.pl.rwc.garremex.liveblog.items.LiveBlogItem
import com.pl.rwc.garremex.timeline.TimelineFragment
import com.pl.rwc.garremex.timeline.items.GoalItem
import com.telvidor.main.R
import com.xwray.groupie.GroupAdapter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.await

/**
 * The archive opens on its landing, whose Tournaments page lists the past World Cups from the API, newest first;
 * a tapped one opens its final's match centre, whose pages are the match's live blog, timeline and line-ups.
 */
@RunWith(RobolectricTestRunner::class)
class ArchiveActivityTest {

    /**
     * One server per test instance; only start starts it.
     */
    private val server = MockWebServer()

    /**
     * A null body makes the tournament list fail; matches maps a lookup key to a response body.
     */
    private fun start(body: String?, matches: Map<String, String> = emptyMap()) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // The key is the encoded path followed by the events query value, or nothing when
                // that is absent: /rugby/match with events=3 gives "/rugby/match3". Mapped paths
                // are checked first, so they win over the tournament rule below.
                matches[url.encodedPath + url.queryParameter("events").orEmpty()]?.let { return MockResponse().setBody(it) }
                // The tournament list is only served for /rugby/event with eventGroups=1 and a
                // non-null body; every other request gets a 500.
                if (body == null || url.encodedPath != "/rugby/event" || url.queryParameter("eventGroups") != "1") {
                    return MockResponse().setResponseCode(500)
                }
                return MockResponse().setBody(body)
            }
        }
        server.start()
        // Every test builds the activity only after start, so this property is set before any
        // request.
        System.setProperty("rwc.api.url", server.url("/").toString())
        // The match centre's flags (fixed https addresses) go through the local server as their proxy, which refuses them.
        System.setProperty("https.proxyHost", server.hostName)
        System.setProperty("https.proxyPort", server.port.toString())
    }

    @After
    fun stopServer() {
        // Clears all three properties so the next test does not inherit the URL or the proxy.
        System.clearProperty("rwc.api.url")
        System.clearProperty("https.proxyHost")
        System.clearProperty("https.proxyPort")
        server.shutdown()
        // Runs main-looper tasks left pending by the activity after the server is gone.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun listsTournamentsNewestFirst() {
        // The response lists 2015 before 2019, yet the test expects 2019 first, so the order comes
        // from the app and not from the JSON.
        start(
            """{"content":[
                {"id":"2","label":"Rugby World Cup 2015","start":{"millis":1442534400000},"winningTeam":{"id":"37","name":"New Zealand"}},
                {"id":"3","label":"Rugby World Cup 2019","start":{"millis":1568937600000},"winningTeam":{"id":"39","name":"South Africa"}}
            ]}"""
        )
        val activity = Robolectric.buildActivity(ArchiveActivity::class.java).setup().get()
        val tabs = activity.requireViewById<TabLayout>(R.id.tab_layout)
        assertEquals("Tournaments", tabs.getTabAt(0)!!.text)
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        val adapter = list.adapter as GroupAdapter<*>
        // The list loads asynchronously, so this waits until at least one tournament row is
        // present.
        await { (0 until adapter.itemCount).any { adapter.getItem(it) is ArchiveTournamentItem } }
        assertEquals(listOf("2019", "2015"), (0 until adapter.itemCount).map { (adapter.getItem(it) as ArchiveTournamentItem).tournament.year })
        // Without a measure and a layout at fixed bounds the recycler creates no view holders, and
        // findViewHolderForAdapterPosition would return null, making the !! below throw.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // Row 0 is 2019, whose winner is South Africa.
        assertEquals("South Africa", row.requireViewById<TextView>(R.id.tvWinner).text)
        // The refresh indicator must be off once the load succeeded.
        assertFalse(activity.requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing)
    }

    @Test
    fun tappedTournamentOpensItsFinalsMatchCentre() {
        // This single tournament has no winningTeam; the map keys follow the path-plus-events rule
        // of the dispatcher.
        start(
            """{"content":[{"id":"3","label":"Rugby World Cup 2019","start":{"millis":1568937600000}}]}""",
            mapOf(
                "/rugby/match3" to """{"event":{"id":"3"},"matches":[
                    {"matchId":"24","time":{"millis":1572660000000},"status":"C"},
                    {"matchId":"23","time":{"millis":1572141600000},"status":"C"}]}""",
                "/rugby/match/24" to """{"matchId":24,"description":"Final","eventPhase":"Final",
                    "venue":{"name":"International Stadium Yokohama"},"teams":[{"name":"England"},{"name":"South Africa"}],
                    "scores":[12,32],"events":[{"label":"Rugby World Cup 2019","start":{"millis":1568937600000}}]}""",
                "/liveblog/telvidor/en/" to """{"content":[{"header":{"liveBlogId":7}}]}""",
                "/liveblog/telvidor/7/en/" to """{"entries":[{"id":1,"title":"Full time","comment":"South Africa are champions","position":1.0}]}""",
                "/rugby/match/24/timeline" to """{"timeline":[{"phase":"2","time":{"label":"66'"},"typeLabel":"Try","points":5,"teamIndex":1}]}""",
                "/rugby/match/24/summary" to """{"match":{"matchId":"24","status":"C","teams":[{"name":"England"},{"name":"South Africa"}],"scores":[12,32]},
                    "teams":[{"teamList":{"list":[{"player":{"id":"1","name":{"display":"Mako Vunipola"}},"number":1,"positionLabel":"Prop"}]}},
                    {"teamList":{"list":[{"player":{"id":"2","name":{"display":"Tendai Mtawarira"}},"number":1,"positionLabel":"Prop"}]}}]}""",
            ),
        )
        val activity = Robolectric.buildActivity(ArchiveActivity::class.java).setup().get()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // The adapter can be null or still hold other items, hence the null-safe count and the
        // type check of item 0.
        await { (list.adapter?.itemCount ?: 0) > 0 && (list.adapter as GroupAdapter<*>).getItem(0) is ArchiveTournamentItem }
        assertTrue(activity.shows<ArchiveTournamentFragment>())
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        // Row 0 is the only tournament, 2019.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        // tvArchiveVersus exists only once the match centre is shown, so findViewById with a safe
        // call is used instead of requireViewById.
        await { activity.findViewById<TextView>(R.id.tvArchiveVersus)?.text?.isNotEmpty() == true }
        assertTrue(activity.shows<GarreMexMasterFragment>())
        val header = activity.requireViewById<ExpandedGarreMexHeaderView>(R.id.view_expanded_header)
        assertEquals("England v South Africa", header.requireViewById<TextView>(R.id.tvArchiveVersus).text)
        // The event label and the match description "Final" are joined with a comma.
        assertEquals("Rugby World Cup 2019, Final", header.requireViewById<TextView>(R.id.tvMatch).text)
        // scores [12, 32] put 32 on the right, for the second team, South Africa.
        assertEquals("32", header.requireViewById<TextView>(R.id.tvRightScore).text)
        assertEquals("International Stadium Yokohama", header.requireViewById<TextView>(R.id.tvStadium).text)
        val blog = activity.requireViewById<RecyclerView>(R.id.list).adapter as GroupAdapter<*>
        await { (0 until blog.itemCount).any { blog.getItem(it) is LiveBlogItem } }
        // The first entry is expected at adapter position 1, so position 0 holds some other item.
        assertEquals("Full time", (blog.getItem(1) as LiveBlogItem).entry.title)
        // Starts with the activity's top fragments, replaces each level with all child fragments
        // of the one before, and ends at the first empty level because ifEmpty returns null;
        // flatten yields every fragment at any depth. The sequence is lazy, so each use walks the
        // fragments again as they are then.
        val pages = generateSequence(activity.supportFragmentManager.fragments) { it.flatMap { f -> f.childFragmentManager.fragments }.ifEmpty { null } }.flatten()
        val timeline = pages.filterIsInstance<TimelineFragment>().single().requireView()
        val events = timeline.requireViewById<RecyclerView>(R.id.recyclerView).adapter as GroupAdapter<*>
        await { events.itemCount > 1 }
        // teamIndex 1 is the second team, South Africa; the event is expected at position 1.
        assertEquals("South Africa", (events.getItem(1) as GoalItem).entity.team)
        // The away score is the second score, 32.
        assertEquals("32", timeline.requireViewById<TextView>(R.id.awayScore).text)
        val lineup = pages.filterIsInstance<LineupFragment>().single().requireView()
        val players = lineup.requireViewById<RecyclerView>(R.id.recyclerView).adapter as GroupAdapter<*>
        await { players.itemCount > 1 }
        // Position 1 is the first player row, whose away side holds the second team's player.
        assertEquals("Tendai Mtawarira", (players.getItem(1) as PlayerItem).row.away?.name)
    }

    @Test
    fun collapsedHeaderNamesItsBackgroundImage() {
        // Built directly from the application context, with no activity or server.
        val header = CollapsedGarreMexArchiveHeaderView(ApplicationProvider.getApplicationContext())
        assertEquals(R.id.imgBackground, header.imgBackground.id)
    }

    @Test
    fun failedLoadStopsRefreshing() {
        // With no body the tournament request gets a 500.
        start(null)
        val activity = Robolectric.buildActivity(ArchiveActivity::class.java).setup().get()
        val refresh = activity.requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // Requiring a recorded request keeps the wait from passing before loading has even begun.
        await { server.requestCount > 0 && !refresh.isRefreshing }
        assertFalse(refresh.isRefreshing)
        val adapter = activity.requireViewById<RecyclerView>(R.id.recyclerView).adapter as GroupAdapter<*>
        // A failed load must leave no tournament rows.
        assertFalse((0 until adapter.itemCount).any { adapter.getItem(it) is ArchiveTournamentItem })
    }

    @Test
    fun tournamentShowsItsHeaderAndMatches() {
        // The match list gives Japan v Russia second and the final first; stats come from a
        // separate path.
        start(
            """{"content":[{"id":"3","label":"Rugby World Cup 2019","start":{"millis":1568937600000},"winningTeam":{"id":"39","name":"South Africa"}}]}""",
            mapOf(
                "/rugby/match3" to """{"event":{"id":"3"},"matches":[
                    {"matchId":"24","time":{"millis":1572660000000},"teams":[{"name":"England"},{"name":"South Africa"}],"scores":[12,32]},
                    {"matchId":"1","time":{"millis":1568980000000},"teams":[{"name":"Japan"},{"name":"Russia"}],"scores":[30,10]}]}""",
                "/rugby/stats/topplayers/EVENT/Points" to """{"metric":"Points","scope":"event","entries":[{"value":"69","player":{"name":"Handre Pollard"}}]}""",
            ),
        )
        val activity = Robolectric.buildActivity(ArchiveActivity::class.java).setup().get()
        // Navigates straight to the tournament details with eventId and eventYear arguments,
        // skipping the list tap.
        Navigation.findNavController(activity, R.id.archive_container)
            .navigate(R.id.tournamentDetailsMasterFragment, bundleOf("eventId" to "3", "eventYear" to "2019"))
        // Runs the navigation's fragment transaction.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shows<TournamentDetailsMasterFragment>())
        // The header text fills in after the load, so this waits for a non-empty winner.
        await { activity.findViewById<TextView>(R.id.tvRwcWinner)?.text?.isNotEmpty() == true }
        assertEquals("South Africa", activity.requireViewById<TextView>(R.id.tvRwcWinner).text)
        assertEquals("2019", activity.requireViewById<TextView>(R.id.tvRwcYear).text)
        val pages = generateSequence(activity.supportFragmentManager.fragments) { it.flatMap { f -> f.childFragmentManager.fragments }.ifEmpty { null } }.flatten()
        val matches = pages.filterIsInstance<MatchesFragment>().single().requireView() as ListView
        await { matches.adapter?.count == 2 }
        // Japan v Russia is expected first although the response lists it second, as "home score -
        // score away".
        assertEquals("Japan 30 - 10 Russia", matches.adapter.getItem(0))
        val stats = pages.filterIsInstance<StatsFragment>().single().requireView() as ListView
        await { stats.adapter?.count == 1 }
        // Rows join the value and the player name with two spaces.
        assertEquals("69  Handre Pollard", stats.adapter.getItem(0))
    }
}
