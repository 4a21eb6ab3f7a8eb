/*
 * Drives the team profile flow from the More menu's Teams entry, with a dispatcher that answers by
 * exact encoded path from the mutable answers map and gives 404 to any path without an entry. The
 * dispatcher reads the map at each request, so a test adds or removes answers before opening, or
 * through beforeTap just before the tap, to shape what loads, and changes one mid-test to force a
 * different reload. openSouthAfrica is the common start: it triggers Teams through the menu
 * presenter, waits for both ranked teams and taps the second. The tests check the profile, squad
 * and player pages, reloads that must not duplicate rows, fallbacks when the rankings or history
 * fail, the collapsed title, news and galleries.
 */
package com.pl.rwc.teams.profile

import com.pl.rwc.players.profile.PlayerProfileFragment
import com.pl.rwc.teams.profile.items.AllTimeStatsItem
import com.pl.rwc.teams.squad.SquadListFragment
import testing.shows
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.pl.rwc.core.data.model.MoreMenuEntity
import com.pl.rwc.gallery.GalleriesActivity
import com.pl.rwc.main.main.MainActivity
import com.pl.rwc.main.moremenu.MoreMenuFragment
import com.pl.rwc.main.moremenu.MoreMenuPresenter
import com.telvidor.main.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import testing.RwcApiTest
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.await

/** A team tapped in the Teams list opens its profile, the profile's Squad button its squad, All galleries the galleries. */
@RunWith(RobolectricTestRunner::class)
class TeamProfileTest : RwcApiTest() {

    /**
     * Keyed by encoded path without the query, so for example a match request answers whatever its
     * teams parameter. The history holds two Winners entries with order 1 and a semi-final with
     * order 3.
     */
    private val answers = mutableMapOf(
        "/rugby/rankings/mru" to """{"entries":[{"pos":1,"team":{"id":"37","name":"Ireland"}},{"pos":2,"team":{"id":"39","name":"South Africa"}}]}""",
        "/rugby/team/39/history/1" to """{"team":{"id":"39","name":"South Africa"},"history":[
            {"event":{"id":"1","start":{"millis":801964800000}},"progress":{"label":"Winners","order":1}},
            {"event":{"id":"2","start":{"millis":1188950400000}},"progress":{"label":"Winners","order":1}},
            {"event":{"id":"3","start":{"millis":1442534400000}},"progress":{"label":"Semi-finals","order":3}}]}""",
        "/rugby/match" to """{"content":[{"matchId":"5","competition":"Rugby World Cup 2023","teams":[{"id":"39","name":"South Africa"},{"id":"34","name":"France"}],"scores":[29,28]}]}""",
        "/rugby/event/2023/squads" to """{"event":{"id":"2023"},"squads":[{"team":{"id":"39","name":"South Africa"},"players":[
            {"player":{"id":"7","name":{"display":"Siya Kolisi"}},"number":"6","position":"F","positionLabel":"Flanker",
             "history":{"debut":{"millis":0},"matches":90,"teamsRepresented":[]}}]}]}""",
        "/rugby/event/2023/player/7" to """{"player":{"player":{"id":"7","name":{"display":"Siya Kolisi"},"height":188},
            "number":"6","positionLabel":"Flanker","history":{"matches":90}},"team":{"id":"39","name":"South Africa"}}""",
    )

    @Before
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            // A missing key yields null, and the elvis turns that into a 404.
            override fun dispatch(request: RecordedRequest) =
                answers[request.requestUrl!!.encodedPath]?.let { MockResponse().setBody(it) } ?: MockResponse().setResponseCode(404)
        }
    }

    /**
     * apply returns the list itself, so a holder lookup can follow in the same expression.
     */
    private fun RecyclerView.laidOut() = apply {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
    }

    /** Opens the More tab's Teams and taps the second team, South Africa ([beforeTap] runs just before). */
    private fun openSouthAfrica(beforeTap: () -> Unit = {}): MainActivity {
        // Teams is opened through the menu presenter's onItemClicked, found as the nav host's
        // primary navigation fragment, rather than by tapping a menu row.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container_main) as NavHostFragment
        (host.childFragmentManager.primaryNavigationFragment as MoreMenuFragment).presenter
            .onItemClicked(MoreMenuEntity(0, 0, MoreMenuPresenter.TEAMS))
        shadowOf(Looper.getMainLooper()).idle()
        val teams = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // Both rankings entries must have loaded before the tap.
        await { teams.adapter?.itemCount == 2 }
        // Runs after the list has loaded, so removing an answer here fails only the requests the
        // profile makes.
        beforeTap()
        // Position 1 is South Africa, ranked second.
        teams.laidOut().findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    @Test
    fun `a tapped team opens its profile with its ranking, best finish and latest match, Squad its squad, and a player their profile`() {
        val activity = openSouthAfrica()

        assertEquals(R.id.navigation_team_profile, activity.navController.currentDestination?.id)
        assertTrue(activity.shows<TeamProfileFragment>())
        val finish = activity.requireViewById<TextView>(R.id.tvHighestFinish)
        // The finish line fills only once the history has loaded, so waiting on it also covers the
        // team name.
        await { finish.text.isNotEmpty() }
        assertEquals("South Africa", activity.requireViewById<TextView>(R.id.tvTeamName).text.toString())
        // The ranking comes from South Africa's pos of 2 in the rankings answer.
        assertEquals("World ranking 2", activity.requireViewById<TextView>(R.id.tvTeamRanking).text.toString())
        // Both Winners entries share the best order, 1, so both years are listed; the semi-final
        // is left out.
        assertEquals("Best Rugby World Cup finish: Winners 1995, 2007", finish.text.toString())
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // At least three rows, since other sections may follow the latest fixture.
        await { (list.adapter?.itemCount ?: 0) >= 3 }
        val rows = list.laidOut()
        assertEquals("Latest fixture", rows.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.tvSectionTitle).text.toString())
        val match = rows.findViewHolderForAdapterPosition(1)!!.itemView
        assertEquals("France", match.requireViewById<TextView>(R.id.tvAwayTeam).text.toString())
        assertEquals("29 - 28", match.requireViewById<TextView>(R.id.tvScore).text.toString())
        // takeRequestWith skips the other recorded requests; the match request asks for team 39.
        assertEquals("39", server.takeRequestWith("/rugby/match").requestUrl!!.queryParameter("teams"))

        activity.requireViewById<View>(R.id.btnSquad).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_squad, activity.navController.currentDestination?.id)
        assertTrue(activity.shows<SquadListFragment>())
        val squad = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        await { squad.adapter?.itemCount == 1 }
        val player = squad.laidOut().findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Siya Kolisi", player.requireViewById<TextView>(R.id.tvPlayerName).text.toString())
        // With one player the empty-squad view is not shown.
        assertTrue(activity.requireViewById<View>(R.id.noSquads).visibility != View.VISIBLE)

        player.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_playerProfile, activity.navController.currentDestination?.id)
        assertTrue(activity.shows<PlayerProfileFragment>())
        val name = activity.requireViewById<TextView>(R.id.tvName)
        await { name.text.isNotEmpty() }
        assertEquals("Siya Kolisi", name.text.toString())
        assertEquals("South Africa", activity.requireViewById<TextView>(R.id.tvCountry).text.toString())
        val bio = activity.requireViewById<RecyclerView>(R.id.recyclerView).laidOut()
            .findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<TextView>(R.id.tvPlayerBio)
        // The bio is built from the player answer: the number after a hash with the position
        // label, the height in cm, then the match count.
        assertEquals("#6 Flanker\nHeight: 188 cm\nMatches: 90", bio.text.toString())

        // Back twice: the team's profile shows again, loaded anew.
        activity.onBackPressed()
        activity.onBackPressed()
        // One idle after both presses: the first leaves the player's profile for the squad, the
        // second the squad for the team's profile.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_team_profile, activity.navController.currentDestination?.id)
        val again = activity.requireViewById<TextView>(R.id.tvTeamName)
        // Waits on the name because the profile loads its data again.
        await { again.text.isNotEmpty() }
        assertEquals("South Africa", again.text.toString())
    }

    @Test
    fun `a reloaded squad lists each player once`() {
        val activity = openSouthAfrica()
        activity.requireViewById<View>(R.id.btnSquad).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container_main) as NavHostFragment
        // The squad fragment is read off the nav host so its presenter can be called directly.
        val fragment = host.childFragmentManager.primaryNavigationFragment as SquadListFragment
        val squad = fragment.requireView().requireViewById<RecyclerView>(R.id.recyclerView)
        await { squad.adapter?.itemCount == 1 }
        // A second load of the same team 39 squad.
        fragment.presenter.loadSquad(39)
        // The swipe-refresh spinner stopping marks the second load's end; the count must still be
        // 1, so the reload replaces rows rather than adding them.
        await { !fragment.requireView().requireViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout).isRefreshing }
        assertEquals(1, squad.adapter?.itemCount)
    }

    @Test
    fun `a reloaded profile shows the team's all-time stats once`() {
        // Builds an all-time points answer with team 37 first and team 39's value varied, so a
        // reload can be told apart by that value.
        val stats = { value: String -> """{"metric":"Points","scope":"ALLTIME","entries":[{"team":{"id":"37"},"value":"3000"},{"team":{"id":"39"},"value":"$value"}]}""" }
        answers["/rugby/stats/topteams/ALLTIME/Points"] = stats("2000")
        val activity = openSouthAfrica()
        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container_main) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment as TeamProfileFragment
        // The all-time stats section is read off the fragment to count its groups.
        val section = fragment.teamAllTimeStatsSection
        await { section.groups.isNotEmpty() }
        answers["/rugby/stats/topteams/ALLTIME/Points"] = stats("2010")
        fragment.presenter.load(39, "South Africa")
        // Waiting for 2010 shows the second answer arrived before the group count is checked.
        await { (section.groups.last() as AllTimeStatsItem).stats?.value == "2010" }
        assertEquals(1, section.groups.size)
    }

    @Test
    fun `without its history the team still shows from the rankings, and a tapped article of its news opens`() {
        // Without the history answer its request gets a 404.
        answers.remove("/rugby/team/39/history/1")
        answers["/content/telvidor/TEXT/en"] = """{"content":[{"id":11,"title":"Squad named","related":[]}]}"""
        answers["/content/telvidor/TEXT/en/11"] = """{"id":11,"title":"Squad named","subtitle":"The Boks pick 33","related":[]}"""
        val activity = openSouthAfrica()

        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        val name = activity.requireViewById<TextView>(R.id.tvTeamName)
        // The latest fixture (title, match, link to all matches), then the news (title, article).
        await { name.text.isNotEmpty() && list.adapter?.itemCount == 5 }
        assertEquals("South Africa", name.text.toString())
        assertEquals("World ranking 2", activity.requireViewById<TextView>(R.id.tvTeamRanking).text.toString())
        val rows = list.laidOut()
        // Row 3 is the news section's heading, which carries the team's name.
        assertEquals("South Africa", rows.findViewHolderForAdapterPosition(3)!!.itemView.requireViewById<TextView>(R.id.tvSectionTitle).text.toString())
        // Row 4 is the article, which opens the article destination.
        rows.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.navigation_article, activity.navController.currentDestination?.id)
        val subtitle = activity.requireViewById<TextView>(R.id.tvSubtitle)
        // The subtitle comes from the article's own answer, so it fills after a further request.
        await { subtitle.text.isNotEmpty() }
        assertEquals("The Boks pick 33", subtitle.text.toString())
    }

    @Test
    fun `without the rankings the team still shows from its history`() {
        // The rankings answer goes only after the Teams list has loaded, so the list still shows
        // and only the profile's rankings request fails.
        val activity = openSouthAfrica { answers.remove("/rugby/rankings/mru") }

        val finish = activity.requireViewById<TextView>(R.id.tvHighestFinish)
        await { finish.text.isNotEmpty() }
        assertEquals("South Africa", activity.requireViewById<TextView>(R.id.tvTeamName).text.toString())
        // The name and finish come from the history answer alone.
        assertEquals("Best Rugby World Cup finish: Winners 1995, 2007", finish.text.toString())
    }

    @Test
    fun `the collapsed profile names the team in its bar`() {
        val activity = openSouthAfrica()
        val finish = activity.requireViewById<TextView>(R.id.tvHighestFinish)
        await { finish.text.isNotEmpty() }

        // Collapses the app bar without animation, so no animation has to finish before the title
        // is read.
        activity.requireViewById<AppBarLayout>(R.id.appbar).setExpanded(false, false)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("South Africa", activity.requireViewById<CollapsingToolbarLayout>(R.id.collapsing).title.toString())
    }

    @Test
    fun `a team with photo galleries shows them, and All galleries opens the galleries`() {
        // Four galleries, ids 1 to 4.
        answers["/content/telvidor/PLAYLIST/en"] =
            """{"content":[${(1..4).joinToString(",") { """{"id":$it,"title":"Gallery $it","related":[]}""" }}]}"""
        val activity = openSouthAfrica()

        // The latest fixture (title, match, link), then the galleries (title, four covers, link).
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        await { list.adapter?.itemCount == 9 }
        // Scrolls to the link row before laying out, so row 8 gets a holder.
        list.scrollToPosition(8)
        val link = list.laidOut().findViewHolderForAdapterPosition(8)!!.itemView
        assertEquals("All galleries", link.requireViewById<TextView>(R.id.tvViewAll).text.toString())
        // The galleries request references team 39 with the RUGBY_TEAM prefix.
        assertEquals("RUGBY_TEAM:39", server.takeRequestWith("/content/telvidor/PLAYLIST/en").requestUrl!!.queryParameter("references"))
        link.performClick()
        assertEquals(GalleriesActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    private fun MockWebServer.takeRequestWith(path: String): RecordedRequest {
        // Takes recorded requests in order and drops any whose path differs; each wait is one
        // second, and a timeout returns null, so the !! throws rather than the loop waiting
        // forever.
        while (true) {
            val request = takeRequest(1, java.util.concurrent.TimeUnit.SECONDS)!!
            if (request.requestUrl!!.encodedPath == path) return request
        }
    }
}
