/*
 * Opens the Rwc23 screens by navigating MainActivity to their destinations, then checks what they
 * show from the mock server. A dispatcher set before each test answers every request with the same
 * two-team rankings; the home tests replace it with their own routing. list waits for a list to
 * reach a row count, row lays a list out to read one row, and texts collects every TextView string
 * under a view. That lets the home feed be searched without knowing its row types. User settings
 * written before a screen opens are what that screen reads.
 */
package com.pl.rwc.main.rwc23

import android.os.Looper
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.test.core.app.ApplicationProvider
import com.pl.rwc.core.data.model.FavouriteTeam
import com.pl.rwc.core.data.model.MoreMenuEntity
import com.pl.rwc.core.settings.UserSettings
import com.pl.rwc.main.main.MainActivity
import com.pl.rwc.main.home.rwc23.Rwc23HomeFragment
import com.pl.rwc.main.moremenu.rwc23.Rwc23MoreMenuFragment
import com.pl.rwc.main.settings.rwc23.Rwc23SettingsFragment
import com.pl.rwc.main.settings.rwc23.editteam.Rwc23EditTeamFragment
import com.pl.rwc.teams.landing.TeamsLandingFragment
import com.telvidor.main.R
import id.MoreMenuPresenter
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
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
import testing.shows

/** The Rwc23 copies of the main tabs, each opened by its destination of the main graph. */
@RunWith(RobolectricTestRunner::class)
class Rwc23MainTabsTest : RwcApiTest() {

    @Before
    fun serve() {
        // Every path gets this answer, and tests that need other bodies set their own dispatcher.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """{"entries":[{"pos":1,"team":{"id":"37","name":"Ireland"}},{"pos":2,"team":{"id":"39","name":"South Africa"}}]}"""
            )
        }
    }

    private fun open(destination: Int): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun RecyclerView.row(position: Int) = run {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Uses the common recyclerView id unless told otherwise, and returns the list once its adapter
     * reaches the given number of rows.
     */
    private fun MainActivity.list(id: Int = R.id.recyclerView, rows: Int) =
        requireViewById<RecyclerView>(id).also { list -> await { list.adapter?.itemCount == rows } }

    /** The texts a laid-out view shows, its children's too. */
    private fun texts(view: android.view.View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is android.view.ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun `the home shows the news and the matches`() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                // Content and schedule requests are told apart by path prefix, and any other
                // request gets a 404.
                request.path!!.startsWith("/content/telvidor/TEXT/en") -> MockResponse().setBody(
                    """{"content":[{"id":11,"title":"Squads named","related":[]}]}"""
                )
                request.path!!.startsWith("/rugby/event/2023/schedule") -> MockResponse().setBody(
                    """{"event":null,"matches":[{"matchId":"1","status":"C","teams":[{"id":"37","name":"France"},
                       {"id":"39","name":"New Zealand"}],"scores":[27,13]}]}"""
                )
                else -> MockResponse().setResponseCode(404)
            }
        }
        val activity = open(R.id.rwc23HomeFragment)
        assertTrue(activity.shows<Rwc23HomeFragment>())
        val feed = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // A 20000-pixel tall layout binds the whole feed, so texts sees every row.
        fun shown() = feed.run { measure(0, 0); layout(0, 0, 1080, 20000); texts(this) }
        // Waits for both parts, since the news and the schedule arrive in separate responses.
        await { "France v New Zealand" in shown() && shown().count { it == "Squads named" } == 2 }

        // The completed match, status C, shows its scores 27 and 13 as home - away.
        assertTrue("27 - 13" in shown())
        assertEquals(2, shown().count { it == "Squads named" }) // the hero's story and the news' card
    }

    @Test
    fun `with the predictor switched on remotely, a match's Predict opens the predictor page rather than the web view`() {
        server.dispatcher = object : Dispatcher() {
            // Only the schedule is served: one match, id 5, with status U and no scores.
            override fun dispatch(request: RecordedRequest) = if (request.path!!.startsWith("/rugby/event/2023/schedule")) MockResponse().setBody(
                """{"matches":[{"matchId":"5","status":"U","teams":[{"id":"37","name":"France"},{"id":"39","name":"New Zealand"}]}]}"""
            ) else MockResponse().setResponseCode(404)
        }
        // The predictor is switched on through a system property, and the finally block clears it
        // so it does not carry into later tests.
        System.setProperty("remoteconfig.predictorEnabled", "true")
        try {
            val activity = open(R.id.rwc23HomeFragment)
            val feed = activity.requireViewById<RecyclerView>(R.id.recyclerView)
            lateinit var predict: TextView
            // The match's action view only exists once the schedule has arrived, so the lookup is
            // repeated inside await and the view it finds is kept in predict.
            await { feed.measure(0, 0); feed.layout(0, 0, 1080, 20000); feed.findViewById<TextView>(R.id.tvMatchAction)?.also { predict = it } != null }
            predict.performClick()
            // The tap starts an outside activity whose link carries match=5, while the app stays
            // on the home destination.
            assertEquals("https://tournament.example/2023/predictor?match=5", shadowOf(activity).nextStartedActivity?.dataString)
            assertEquals(R.id.rwc23HomeFragment, activity.navController.currentDestination?.id)
        } finally {
            System.clearProperty("remoteconfig.predictorEnabled")
        }
    }

    @Test
    fun `the more menu lists its groups and opens the teams`() {
        val activity = open(R.id.rwc23MoreMenuFragment)
        assertTrue(activity.shows<Rwc23MoreMenuFragment>())
        // The menu has five rows, and row 1 is the Tournament group title.
        val menu = activity.list(rows = 5)
        assertEquals("Tournament", menu.row(1).requireViewById<TextView>(R.id.tvGroupTitle).text.toString())

        val host = activity.supportFragmentManager.findFragmentById(R.id.nav_host_container_main) as NavHostFragment
        val fragment = host.childFragmentManager.primaryNavigationFragment
        (fragment as Rwc23MoreMenuFragment).presenter.onItemClicked(MoreMenuEntity(0, 0, MoreMenuPresenter.TEAMS))
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.shows<TeamsLandingFragment>())
        // Its two rows come from the default rankings answer.
        val teams = activity.list(rows = 2)
        assertEquals("South Africa", teams.row(1).requireViewById<TextView>(R.id.tvTeamName).text.toString())
    }

    @Test
    fun `the settings show the favourite team and the followed teams`() {
        // Written before the activity opens so the settings screen finds them: favourite 37,
        // Ireland, and one followed team, 39.
        UserSettings(ApplicationProvider.getApplicationContext()).apply {
            favouriteTeam = FavouriteTeam(37, "Ireland")
            followedTeams = setOf("39")
        }
        val activity = open(R.id.rwc23SettingsFragment)
        assertTrue(activity.shows<Rwc23SettingsFragment>())
        // Eight rows here, against seven in the next test, where no settings are written first.
        val settings = activity.list(rows = 8)

        assertEquals("Ireland", settings.row(0).requireViewById<TextView>(R.id.tvFavouriteTeamName).text.toString())
        // Row 6 is the toggle for followed team 39, named South Africa from the rankings answer;
        // this is why the rankings request is checked as well.
        assertEquals("South Africa", settings.row(6).requireViewById<TextView>(R.id.tvToggleTitle).text.toString())
        assertEquals("/rugby/rankings/mru", server.takeRequest().requestUrl!!.encodedPath)
    }

    @Test
    fun `the favourite team is changed from the settings`() {
        val activity = open(R.id.rwc23SettingsFragment)
        // Row 0 is the favourite team entry, and tapping it opens the Rwc23 team picker.
        activity.list(rows = 7).row(0).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.rwc23EditTeamFragment, activity.navController.currentDestination?.id)
        assertTrue(activity.shows<Rwc23EditTeamFragment>())

        // The picker's list has its own id, teams, and shows three rows, from a rankings answer
        // that holds two teams.
        val teams = activity.list(R.id.teams, rows = 3)
        assertEquals("South Africa", teams.row(2).requireViewById<TextView>(R.id.tvTeamName).text.toString())
        teams.row(2).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.rwc23SettingsFragment, activity.navController.currentDestination?.id)
        // The pick is stored as a FavouriteTeam holding the id from "39" and the team's name.
        assertEquals(FavouriteTeam(39, "South Africa"), UserSettings(activity).favouriteTeam)
        // Back on the settings, row 0 names the new favourite.
        assertEquals("South Africa", activity.list(rows = 7).row(0)
            .requireViewById<TextView>(R.id.tvFavouriteTeamName).text.toString())
    }
}
