/*
 * Opens each More menu target by calling the menu presenter the way a tapped row would, then
 * checks the screen it reaches and what it shows from the mock server's answers. open finds the
 * MoreMenuFragment as the nav host's primary navigation fragment. awaitRows polls until a list
 * reaches a row count, and row lays a list out tall enough that the requested row has a view
 * holder. Responses are queued in the order the screens request them, and takeRequest reads
 * requests back in that same order. Tests that load twice therefore discard the first recorded
 * request before checking the second.
 */
package com.pl.rwc.main.moremenu

import com.pl.rwc.stats.landing.StatsLandingFragment
import com.pl.rwc.main.settings.editteam.EditTeamFragment
import com.pl.rwc.news.details.NewsDetailsFragment
import com.pl.rwc.teams.landing.TeamsLandingFragment
import org.junit.Assert.assertTrue
import testing.shows
import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.core.data.model.MoreMenuEntity
import com.pl.rwc.main.main.MainActivity
import com.telvidor.main.R
import okhttp3.mockwebserver.MockResponse
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pl.rwc.news.NewsFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import testing.RwcApiTest
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.await

/** The screens that the More tab opens, each showing what it loads from the tournament's API. */
@RunWith(RobolectricTestRunner::class)
class MoreMenuScreensTest : RwcApiTest() {

    private fun open(link: String): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The tabs' fragments live in the nav host's child fragment manager, and the primary
        // navigation fragment is the one shown, which at start is the more menu.
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container_main) as NavHostFragment
        val more = host.childFragmentManager.primaryNavigationFragment as MoreMenuFragment
        // Calling the presenter directly stands for finding and tapping the menu row that carries
        // this link.
        more.presenter.onItemClicked(MoreMenuEntity(0, 0, link))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** Runs the main looper until [done] holds (responses arrive on another thread), for 5 s at most. */
    private fun awaitRows(list: RecyclerView, count: Int) {
        await { list.adapter?.itemCount == count }
        // The count is asserted again so that a timeout fails here, with expected and actual
        // counts, rather than later on a missing row.
        assertEquals(count, list.adapter?.itemCount)
    }

    private fun RecyclerView.row(position: Int) = run {
        // Each call measures and lays the list out again, so rows bound after new data arrives are
        // positioned too.
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun `teams list the world rankings`() {
        server.enqueue(MockResponse().setBody(
            """{"entries":[{"pos":1,"pts":92.5,"team":{"id":"37","name":"Ireland","abbreviation":"IRE"}},
               {"pos":2,"pts":91.1,"team":{"id":"39","name":"South Africa","abbreviation":"RSA"}}]}"""
        ))
        val activity = open(MoreMenuPresenter.TEAMS)

        assertEquals(R.id.navigation_allTeams, activity.navController.currentDestination?.id)
        assertTrue(activity.shows<TeamsLandingFragment>())
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        awaitRows(list, 2)
        // Row 1 holds the second entry, pos 2, so its position text is that number as a string.
        val second = list.row(1)
        assertEquals("2", second.requireViewById<TextView>(R.id.tvPosition).text.toString())
        assertEquals("South Africa", second.requireViewById<TextView>(R.id.tvTeamName).text.toString())
        // The teams screen loads its list from the rankings path, /rugby/rankings/mru.
        assertEquals("/rugby/rankings/mru", server.takeRequest().requestUrl!!.encodedPath)
    }

    @Test
    fun `the favourite team is chosen from the teams and shown in the settings`() {
        // Three teams are served for the team picker; the favourite is chosen from them.
        server.enqueue(MockResponse().setBody(
            """{"entries":[{"pos":1,"team":{"id":"37","name":"Ireland"}},{"pos":2,"team":{"id":"39","name":"South Africa"}},
               {"pos":3,"team":{"id":"34","name":"France"}}]}"""
        ))
        val activity = open(MoreMenuPresenter.SETTINGS)
        // Row 0 of the settings is the favourite team entry, and tapping it opens the team picker.
        activity.requireViewById<RecyclerView>(R.id.recyclerView).row(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_edit_team, activity.navController.currentDestination?.id)
        assertTrue(activity.shows<EditTeamFragment>())

        val teams = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        awaitRows(teams, 3)
        // The picker does not keep the response order: France, third by pos, is row 0, and the row
        // at 2 is South Africa, the team the settings show afterwards.
        assertEquals("France", teams.row(0).requireViewById<TextView>(R.id.tvTeamName).text.toString())
        teams.row(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // Picking a team returns to the settings, whose first row now names the chosen team.
        assertEquals(R.id.navigation_settings, activity.navController.currentDestination?.id)
        val settings = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("South Africa", settings.row(0).requireViewById<TextView>(R.id.tvFavouriteTeamName).text.toString())
    }

    @Test
    fun `news list the articles, the first as the hero`() {
        server.enqueue(MockResponse().setBody(
            """{"pageInfo":{"page":0,"numPages":1,"pageSize":20,"numEntries":2},"content":[
               {"id":11,"title":"Squads named","related":[]},{"id":12,"title":"Pool draw","related":[]}]}"""
        ))
        val activity = open(MoreMenuPresenter.NEWS)

        assertEquals(R.id.navigation_news, activity.navController.currentDestination?.id)
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        awaitRows(list, 2)
        assertEquals("Squads named", list.row(0).requireViewById<TextView>(R.id.tvTitle).text.toString())
        // Row 1 uses the plain news item layout; row 0, the first article, is the hero.
        assertEquals(R.layout.item_news, list.adapter!!.getItemViewType(1))
        assertEquals("Pool draw", list.row(1).requireViewById<TextView>(R.id.tvTitle).text.toString())
        val request = server.takeRequest().requestUrl!!
        assertEquals("/content/telvidor/TEXT/en", request.encodedPath)
        // The first page requested is page 0.
        assertEquals("0", request.queryParameter("page"))
    }

    @Test
    fun `a tapped article opens with its title and category`() {
        // Two answers are queued: first the list, then the article itself, in the order the two
        // screens request them.
        server.enqueue(MockResponse().setBody("""{"content":[{"id":11,"title":"Squads named","related":[]}]}"""))
        server.enqueue(MockResponse().setBody(
            """{"id":11,"title":"Squads named","subtitle":"All 20 teams","tags":[{"id":1,"label":"Teams"}],
               "body":"<p>The squads.</p>","related":[]}"""
        ))
        val activity = open(MoreMenuPresenter.NEWS)
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        awaitRows(list, 1)
        list.row(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.navigation_article, activity.navController.currentDestination?.id)
        assertTrue(activity.shows<NewsDetailsFragment>())
        val subtitle = activity.requireViewById<TextView>(R.id.tvSubtitle)
        // The article loads after navigation on another thread, and a filled subtitle marks its
        // arrival.
        await { subtitle.text.isNotEmpty() }
        assertEquals("All 20 teams", subtitle.text.toString())
        assertEquals("Squads named", activity.requireViewById<TextView>(R.id.tvTitle).text.toString())
        // The toolbar title comes from the article's tag label, Teams, not from the article title.
        assertEquals("Teams", activity.requireViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar).title)
        // Discards the list request so that the next request read is the article's, whose path
        // ends in its id 11.
        server.takeRequest()
        assertEquals("/content/telvidor/TEXT/en/11", server.takeRequest().requestUrl!!.encodedPath)
    }

    @Test
    fun `a failed rankings load ends the spinner with no rows`() {
        // The rankings request fails with a 500, and the screen must still stop its refresh
        // indicator.
        server.enqueue(MockResponse().setResponseCode(500))
        val activity = open(MoreMenuPresenter.TEAMS)
        val refresh = activity.requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        // The test waits for the spinner to stop rather than for rows, since a failed load adds
        // none.
        await { !refresh.isRefreshing }

        assertFalse(refresh.isRefreshing)
        assertEquals(0, activity.requireViewById<RecyclerView>(R.id.recyclerView).adapter?.itemCount)
    }

    @Test
    fun `tapping the favourite team again clears the choice`() {
        // The team picker loads the rankings each time it opens, and it opens twice, so two
        // identical answers are queued.
        server.enqueue(MockResponse().setBody("""{"entries":[{"pos":1,"team":{"id":"37","name":"Ireland"}}]}"""))
        server.enqueue(MockResponse().setBody("""{"entries":[{"pos":1,"team":{"id":"37","name":"Ireland"}}]}"""))
        val activity = open(MoreMenuPresenter.SETTINGS)
        fun tapFirstRow() {
            activity.requireViewById<RecyclerView>(R.id.recyclerView).row(0).performClick()
            shadowOf(Looper.getMainLooper()).idle()
        }
        tapFirstRow() // settings -> teams
        awaitRows(activity.requireViewById(R.id.recyclerView), 1)
        tapFirstRow() // Ireland becomes the favourite, back to the settings
        tapFirstRow() // settings -> teams again
        awaitRows(activity.requireViewById(R.id.recyclerView), 1)

        // Tapping the current favourite clears it instead of choosing it again, and the picker
        // stays open rather than returning to the settings.
        tapFirstRow() // the favourite again

        assertEquals(R.id.navigation_edit_team, activity.navController.currentDestination?.id)
        // The cleared row is no longer marked as selected.
        assertFalse(activity.requireViewById<RecyclerView>(R.id.recyclerView).row(0).isSelected)
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()
        // With no favourite, the settings row shows its prompt text instead of a team name.
        assertEquals("Choose your favourite team", activity.requireViewById<RecyclerView>(R.id.recyclerView)
            .row(0).requireViewById<TextView>(R.id.tvFavouriteTeamName).text.toString())
    }

    @Test
    fun `scrolling to the end of the news appends the next page`() {
        // Two pages, page 0 and then page 1, each with one article, so the list grows from one row
        // to two.
        server.enqueue(MockResponse().setBody("""{"content":[{"id":11,"title":"Squads named","related":[]}]}"""))
        server.enqueue(MockResponse().setBody("""{"content":[{"id":10,"title":"Venues","related":[]}]}"""))
        val activity = open(MoreMenuPresenter.NEWS)
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        awaitRows(list, 1)
        // Lays out the first page before the scroll is simulated.
        list.row(0)
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container_main) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as NewsFragment).infiniteScrollListener.onScrolled(list, 0, 10)
        awaitRows(list, 2)

        assertEquals("Squads named", list.row(0).requireViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals("Venues", list.row(1).requireViewById<TextView>(R.id.tvTitle).text.toString())
        server.takeRequest()
        // The second request asks for page 1.
        assertEquals("1", server.takeRequest().requestUrl!!.queryParameter("page"))
    }

    @Test
    fun `stats show the top players and say when the top teams cannot be loaded`() {
        // A dispatcher is used instead of a queue because the two stats pages both make requests.
        // Only the all-time points top players request gets a body; every other request gets a
        // 500.
        server.dispatcher = object : okhttp3.mockwebserver.Dispatcher() {
            override fun dispatch(request: okhttp3.mockwebserver.RecordedRequest) =
                if (request.path!!.contains("/stats/topplayers/ALLTIME/Points")) MockResponse().setBody(
                    """{"metric":"Points","scope":"ALLTIME","entries":[{"value":"277","player":{"id":"1","name":{"display":"Dan Carter"}}},
                       {"value":"250","player":{"id":"2","name":{"display":"Jonny Wilkinson"}}}]}"""
                ) else MockResponse().setResponseCode(500)
        }
        val activity = open(MoreMenuPresenter.STATS)

        assertEquals(R.id.navigation_stats, activity.navController.currentDestination?.id)
        assertTrue(activity.shows<StatsLandingFragment>())
        val pager = activity.requireViewById<androidx.viewpager.widget.ViewPager>(R.id.viewPager)
        val tabs = activity.requireViewById<com.google.android.material.tabs.TabLayout>(R.id.tabLayout)
        assertEquals(listOf("Players", "Teams"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        // Each pager child is read as a ListView; rows returns null until its adapter is set, and
        // after that the adapter's items as strings.
        fun rows(page: Int) = (pager.getChildAt(page) as android.widget.ListView).adapter
            ?.let { adapter -> (0 until adapter.count).map { adapter.getItem(it).toString() } }
        await { rows(0) != null && rows(1) != null }
        // Each player row shows the value, two spaces, then the player's display name.
        assertEquals(listOf("277  Dan Carter", "250  Jonny Wilkinson"), rows(0))
        // The failed teams request leaves a single row saying stats are not available.
        assertEquals(listOf("Stats are not available"), rows(1))
    }
}
