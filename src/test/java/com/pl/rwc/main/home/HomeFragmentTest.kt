/*
 * Checks the main screen's Latest tab and the match centre reached from it. One dispatcher answers
 * the schedule, standings, news, video, sponsor promo and match 2 summary requests, or returns 500
 * for everything when failing is set. Each test opens the tab through openTab, then awaitLoaded
 * runs the main looper until the refresh stops and at least five requests have arrived. Rows are
 * read as GroupAdapter items, and rowOf lays the list out tall enough to get a row's view for
 * clicks and text checks. openMatchCentre takes the same path, then taps the match row and polls
 * until the centre's header item appears.
 */
package com.pl.rwc.main.home

import android.os.Looper
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.pl.rwc.common.standings.StandingItem
import com.pl.rwc.core.data.model.FavouriteTeam
import com.pl.rwc.core.list.items.PromoItemGreatestXV
import com.pl.rwc.core.list.items.PromoItemPredictor
import com.pl.rwc.core.settings.UserSettings
import com.pl.rwc.garremex.landing.GarreMexLandingFragment
import com.pl.rwc.garremex.landing.adapter.MatchHeaderItem
import com.pl.rwc.garremex.landing.adapter.info.MatchOfficialsItem
import com.pl.rwc.main.MainTabTest
import com.pl.rwc.main.event.EventCountdownItem
import com.pl.rwc.main.home.list.OfficialSponsorsItem
import com.pl.rwc.main.home.list.PoolHeaderItem
import com.pl.rwc.main.home.list.WorldwidePartnersItem
import com.pl.rwc.main.main.MainActivity
import com.pl.rwc.matches.list.MatchWithBroadcasterItem
import com.pl.rwc.matchstats.MatchStatsLandingFragment
import com.pl.rwc.news.list.NewsHeroItem
import com.pl.rwc.news.list.NewsItem
import com.pl.rwc.predictor.PredictorActivity
import com.pl.rwc.videos.items.VideoItem
import com.telvidor.main.R
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.shows

/** The main screen's Latest tab: matches, news, videos, a pool's table and sponsors from local servers. */
@RunWith(RobolectricTestRunner::class)
class HomeFragmentTest : MainTabTest() {

    /**
     * When true, every request gets a 500 whatever its path. It is set before the tab opens.
     */
    private var failing = false

    @Before
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val url = request.requestUrl!!
                // Checked before any route, so failing overrides all of them.
                if (failing) return MockResponse().setResponseCode(500)
                return when {
                    // Three matches: 1 in Pool A with status C, 2 in Pool B with status L1, and 3,
                    // the Final, with status U. Match 3's time, 4102444800000, is later checked as
                    // the countdown date.
                    url.encodedPath.endsWith("/event/2023/schedule") -> MockResponse().setBody(
                        """{"event":null,"matches":[
                           {"matchId":"1","eventPhase":"Pool A","status":"C","teams":[{"id":"37","name":"France"},{"id":"39","name":"New Zealand"}],"scores":[27,13],"time":{"millis":1694200000000}},
                           {"matchId":"2","eventPhase":"Pool B","status":"L1","teams":[{"id":"40","name":"Ireland"},{"id":"41","name":"Scotland"}],"scores":[7,3]},
                           {"matchId":"3","eventPhase":"Final","status":"U","teams":[{"id":"39","name":"New Zealand"},{"id":"42","name":"South Africa"}],"time":{"millis":4102444800000}}]}"""
                    )
                    // Pool A has one row and Pool B has two. Ireland (40) is in Pool B, and the
                    // first test sets it as the favourite team.
                    url.encodedPath.endsWith("/event/2023/standings") -> MockResponse().setBody(
                        """{"event":null,"tables":[
                           {"label":"Pool A","entries":[{"positionLabel":"1","team":{"id":"37","name":"France"},"played":4,"points":18}]},
                           {"label":"Pool B","entries":[
                             {"positionLabel":"1","team":{"id":"40","name":"Ireland"},"played":4,"points":19},
                             {"positionLabel":"2","team":{"id":"41","name":"Scotland"},"played":4,"points":15}]}]}"""
                    )
                    // Two articles: the first becomes the hero item and the second a plain
                    // NewsItem.
                    url.encodedPath == "/content/telvidor/TEXT/en" -> MockResponse().setBody(
                        """{"content":[{"id":11,"title":"Squads named","related":[]},{"id":12,"title":"Pool draw","related":[]}]}"""
                    )
                    url.encodedPath == "/content/telvidor/VIDEO/en" ->
                        MockResponse().setBody("""{"content":[{"id":5,"title":"Highlights","related":[]}]}""")
                    // Sponsor promos are served only when the tagNames query is sponsor. Both
                    // carry that tag, and only Airline also carries featured.
                    url.encodedPath == "/content/telvidor/PROMO/en" && url.queryParameter("tagNames") == "sponsor" ->
                        MockResponse().setBody(
                            """{"content":[
                               {"id":1,"title":"Bank","tags":[{"id":1,"label":"sponsor"}],"related":[]},
                               {"id":2,"title":"Airline","tags":[{"id":1,"label":"sponsor"},{"id":2,"label":"featured"}],"related":[]}]}"""
                        )
                    // Match 2's summary has two home scoring events at 720 and 780 seconds, one
                    // away penalty at 1500 seconds and one referee.
                    url.encodedPath == "/rugby/match/2/summary" -> MockResponse().setBody(
                        """{"match":{"matchId":"2","eventPhase":"Pool B","status":"L1","clock":{"label":"52'","secs":3120},
                             "teams":[{"id":"40","name":"Ireland"},{"id":"41","name":"Scotland"}],"scores":[7,3]},
                           "teams":[{"scoring":{"Try":[{"typeLabel":"Try","time":{"secs":720}}],"Con":[{"typeLabel":"Conversion","time":{"secs":780}}]}},
                                    {"scoring":{"Pen":[{"typeLabel":"Penalty","time":{"secs":1500}}]}}],
                           "officials":[{"official":{"name":{"display":"Wayne Barnes"}},"position":"Referee"}]}"""
                    )
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }

    /**
     * Snapshot of the adapter's items in position order, read through getItem.
     */
    private fun RecyclerView.items(): List<Item<*>> = (adapter as GroupAdapter<*>).let { adapter ->
        (0 until adapter.itemCount).map(adapter::getItem)
    }

    /** Runs the main looper until the list's refresh ends (responses arrive on other threads), 5 s at most. */
    private fun awaitLoaded(activity: MainActivity) {
        val refresh = activity.requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // Waiting for five requests stops the refresh's idle state, before loading has even
            // begun, from ending the wait early.
            if (!refresh.isRefreshing && server.requestCount >= 5) return
            Thread.sleep(20)
        }
        // After 250 rounds of 20 ms without both conditions met, the test fails only if the
        // refresh is still running.
        assertFalse(refresh.isRefreshing)
    }

    private fun RecyclerView.rowOf(item: Item<*>): View {
        measure(0, 0)
        // A 12000 pixel layout lets rows far down the list get view holders. indexOf relies on the
        // item's equality, and !! fails if the row has no holder.
        layout(0, 0, 1080, 12000)
        return findViewHolderForAdapterPosition(items().indexOf(item))!!.itemView
    }

    @Test
    fun `the latest tab shows the matches, news, videos, the favourite team's pool and the sponsors`() {
        // The favourite team is stored before the tab opens, so the first load already uses team
        // 40.
        UserSettings(ApplicationProvider.getApplicationContext()).favouriteTeam = FavouriteTeam(40, "Ireland")
        val activity = openTab(R.id.homeFragment)
        awaitLoaded(activity)
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        val items = list.items()

        assertEquals("Ireland", activity.requireViewById<TextView>(R.id.tvTeamName).text.toString())
        // Equals match 3's time, the only match with status U in the schedule.
        assertEquals(4102444800000, items.filterIsInstance<EventCountdownItem>().single().eventDate)
        // Of the three scheduled matches, only match 2, with Ireland at home, appears as a match
        // row.
        assertEquals(listOf("Ireland"), items.filterIsInstance<MatchWithBroadcasterItem>().map { it.match?.homeTeam })
        assertEquals("Squads named", items.filterIsInstance<NewsHeroItem>().single().news?.title)
        // The exact class check leaves out subclasses, so only plain news rows count.
        assertEquals(listOf("Pool draw"), items.filter { it.javaClass == NewsItem::class.java }.map { (it as NewsItem).news?.title })
        assertEquals(listOf("Highlights"), items.filterIsInstance<VideoItem>().map { it.video?.title })
        assertTrue(items.any { it is PromoItemPredictor } && items.any { it is PromoItemGreatestXV })

        // The favourite team's pool is shown first; another pool's tab shows that pool's table.
        assertEquals(listOf("Ireland", "Scotland"), list.standings())
        // Pool B's tab starts selected, the pool holding the favourite team. Clicking Pool A swaps
        // the table to that pool's single row.
        val header = list.rowOf(items.filterIsInstance<PoolHeaderItem>().single())
        assertTrue(header.requireViewById<TextView>(R.id.tvPoolB).isSelected)
        header.requireViewById<TextView>(R.id.tvPoolA).performClick()
        assertEquals(listOf("France"), list.standings())

        // Items are read again after the pool click. The exact class check with single fails
        // unless exactly one such row exists.
        val official = list.rowOf(list.items().single { it.javaClass == OfficialSponsorsItem::class.java })
        // Each sponsor's content description is its promo title: Bank in the official strip,
        // Airline in the partners strip.
        assertEquals("Bank", official.requireViewById<LinearLayout>(R.id.sponsorsStrip).getChildAt(0).contentDescription)
        val partners = list.rowOf(list.items().filterIsInstance<WorldwidePartnersItem>().single())
        assertEquals("Airline", partners.requireViewById<LinearLayout>(R.id.sponsorsStrip).getChildAt(0).contentDescription)

        // The predictor's promo opens the predictor; a tapped article opens it.
        list.rowOf(list.items().filterIsInstance<PromoItemPredictor>().single()).requireViewById<View>(R.id.bFeatureOpen).performClick()
        // The promo's open button starts PredictorActivity as a separate activity rather than a
        // navigation destination.
        assertEquals(PredictorActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        list.rowOf(list.items().filterIsInstance<NewsHeroItem>().single()).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The hero's click navigates within the main graph to the article destination.
        assertEquals(R.id.navigation_article, activity.navController.currentDestination?.id)
    }

    /**
     * Team names of all standings rows, in list order, read from each row's tvTeam view.
     */
    private fun RecyclerView.standings(): List<String> = items().filterIsInstance<StandingItem>().map {
        rowOf(it).requireViewById<TextView>(R.id.tvTeam).text.toString()
    }

    @Test
    fun `a failed load leaves only the app's own promos and stops the refresh`() {
        failing = true
        val activity = openTab(R.id.homeFragment)
        awaitLoaded(activity)

        val items = activity.requireViewById<RecyclerView>(R.id.recyclerView).items()
        // Only the two promos remain, in this order, and the favourite-team button is hidden.
        assertEquals(listOf(PromoItemPredictor::class.java, PromoItemGreatestXV::class.java), items.map { it.javaClass })
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.bFavouriteTeam).visibility)
    }

    /** Taps the Latest tab's live match and runs the main looper until its match centre's header shows. */
    private fun openMatchCentre(): Pair<MainActivity, List<Item<*>>> {
        val activity = openTab(R.id.homeFragment)
        awaitLoaded(activity)
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // The Latest tab has a single match row, match 2, and tapping it opens that match's
        // centre.
        list.rowOf(list.items().filterIsInstance<MatchWithBroadcasterItem>().single()).performClick()

        // Last snapshot of the centre's list. It stays empty until a RecyclerView with that id is
        // found.
        var centre: List<Item<*>> = emptyList()
        // The summary arrives on another thread: the main looper runs until the header shows, 5 s at most.
        repeat(250) {
            // return@repeat only ends the current round, so once the header shows, the remaining
            // rounds return at once without idling or sleeping.
            if (centre.any { it is MatchHeaderItem }) return@repeat
            shadowOf(Looper.getMainLooper()).idle()
            // The list may not exist yet, in which case findViewById's null leaves the snapshot
            // empty.
            centre = activity.findViewById<RecyclerView>(R.id.recyclerView)?.items().orEmpty()
            Thread.sleep(20)
        }
        // Returns the last snapshot, which lacks the header if the 5 s ran out. The callers'
        // single call then fails.
        return activity to centre
    }

    @Test
    fun `a tapped live match opens its match centre through the matches tab`() {
        val (activity, centre) = openMatchCentre()
        assertEquals(R.id.garreMexLandingFragment, activity.navController.currentDestination?.id)
        assertTrue(activity.shows<GarreMexLandingFragment>())
        val centreList = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        val header = centreList.rowOf(centre.filterIsInstance<MatchHeaderItem>().single())
        // The score reads home, then away, from the summary's [7,3].
        assertEquals("7 - 3", header.requireViewById<TextView>(R.id.tvScore).text.toString())
        // The status shows the clock label, 52', as the summary gives it.
        assertEquals("52'", header.requireViewById<TextView>(R.id.tvStatus).text.toString())
        // The home name is followed by one line per home scoring event, with its time in whole
        // minutes: 720 s gives Try 12' and 780 s gives Conversion 13'. The away penalty at 1500 s
        // is not part of this text.
        assertEquals("Ireland\nTry 12'\nConversion 13'", header.requireViewById<TextView>(R.id.tvHomeTeam).text.toString())
        // The officials row reads as the position, a colon, then the official's display name.
        assertEquals("Referee: Wayne Barnes",
            centreList.rowOf(centre.filterIsInstance<MatchOfficialsItem>().single()).requireViewById<TextView>(R.id.tvText).text.toString())
        // listen_live is looked up across the whole activity and must be visible for this match.
        assertEquals(View.VISIBLE, activity.requireViewById<View>(R.id.listen_live).visibility)

        // The header's line-ups button opens the match's line-ups.
        header.requireViewById<View>(R.id.bLineups).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.lineupFragment, activity.navController.currentDestination?.id)
    }

    @Test
    fun `the match centre's match stats button opens the match stats, injected by the main activity`() {
        val (activity, centre) = openMatchCentre()
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // The same header row as in the previous test. Its match stats button leads to
        // MatchStatsLandingFragment.
        list.rowOf(centre.filterIsInstance<MatchHeaderItem>().single()).requireViewById<View>(R.id.bMatchStats).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.shows<MatchStatsLandingFragment>())
    }
}
