/*
 * Opens the main screen's Matches tab with one queued schedule response or failure, then reads the
 * fixtures page (index 0) and the results page (index 1). In the bodies, status C matches appear
 * under results and status U under fixtures. Both pages react to the filter dialog and the My team
 * toggle. Helpers poll for a page's row count and force layouts so the rows' views can be read.
 */
package com.pl.rwc.parent

import android.content.Context
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.main.MainTabTest
import com.telvidor.main.R
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** The main screen's Matches tab: the tournament's fixtures and results from the rugby API, and their filters. */
@RunWith(RobolectricTestRunner::class)
class MatchesParentFragmentTest : MainTabTest() {

    /**
     * The tab's fragment is the primary navigation fragment of the main nav host's child manager.
     */
    private fun openMatchesTab(): MatchesParentFragment {
        val activity = openTab(R.id.matchesParentFragment)
        val navHost = activity.supportFragmentManager.findFragmentById(com.telvidor.main.main.R.id.nav_host_container_main) as NavHostFragment
        return navHost.childFragmentManager.primaryNavigationFragment as MatchesParentFragment
    }

    /** The page at [position] (0 fixtures, 1 results) once it shows [count] rows or a message, 5 s at most. */
    private fun awaitPage(host: MatchesParentFragment, position: Int, count: Int): View {
        var page: View? = null
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // Pages are picked by their index among the MatchesPageFragment children, so 0 must
            // stay fixtures and 1 results. Each pass idles first so posted updates land.
            page = host.childFragmentManager.fragments.filterIsInstance<MatchesPageFragment>().getOrNull(position)?.view
            val list = page?.findViewById<RecyclerView>(R.id.recyclerView)
            // A count of zero counts as ready only once the page message is visible. An empty list
            // before loading finishes would not pass.
            if (list != null && list.adapter!!.itemCount == count &&
                (count > 0 || page!!.requireViewById<View>(R.id.tvPageMessage).visibility == View.VISIBLE)) return page!!
            Thread.sleep(20)
        }
        // On timeout, this assertion fails and shows the count actually found.
        assertEquals(count, page?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount)
        return page!!
    }

    private fun RecyclerView.row(position: Int): View {
        // Each call measures and lays out at 4000 pixels so the row has a view holder.
        // findViewHolderForAdapterPosition returns null otherwise.
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    private fun RecyclerView.text(position: Int, id: Int): String = row(position).requireViewById<TextView>(id).text.toString()

    @Test
    fun `the tab shows the fixtures and the results, which the pool filter narrows`() {
        server.enqueue(MockResponse().setBody(
            """{"event":null,"matches":[
               {"matchId":"1","eventPhase":"Pool A","status":"C","venue":{"id":"1","name":"Stade de France"},
                "teams":[{"id":"37","name":"France"},{"id":"39","name":"New Zealand"}],"scores":[27,13]},
               {"matchId":"2","eventPhase":"Pool B","status":"U","venue":{"id":"2","name":"Bordeaux"},
                "teams":[{"id":"40","name":"Ireland"},{"id":"41","name":"Romania"}]},
               {"matchId":"3","eventPhase":"Quarter-final","status":"U","venue":{"id":"1","name":"Stade de France"},
                "teams":[{"id":"40","name":"Ireland"},{"id":"39","name":"New Zealand"}]}]}"""
        ))
        val host = openMatchesTab()

        // Matches 2 and 3 are status U, so there are two fixtures. Match 1 is C, so its 27–13
        // score is the only result.
        val fixtures = awaitPage(host, 0, 2).requireViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("Romania", fixtures.text(0, R.id.tvAwayTeam))
        assertEquals("Ireland", fixtures.text(1, R.id.tvHomeTeam))
        val results = awaitPage(host, 1, 1).requireViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("27 - 13", results.text(0, R.id.tvScore))
        // The one request the tab sends is the 2023 event schedule.
        assertTrue(server.takeRequest().requestUrl!!.encodedPath.endsWith("/event/2023/schedule"))

        host.requireView().requireViewById<View>(R.id.btnFilters).performClick()
        val filters = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.rvFilters)
        // Pools header, the pools' row, Venues, two venues, Teams, four teams.
        assertEquals(10, filters.adapter!!.itemCount)
        // Position 3 is the first venue after the Venues header, so Bordeaux comes before Stade de
        // France, which appears first in the body.
        assertEquals("Bordeaux", filters.text(3, R.id.tvFilterName))
        // With only Pool B left, match 2 is the single fixture. No result remains, since the only
        // completed match is in Pool A, and the badge counts one active filter.
        filters.row(1).requireViewById<View>(R.id.bPoolB).performClick()
        awaitPage(host, 0, 1)
        // fixtures is still the same RecyclerView, now bound to the filtered rows.
        assertEquals("Romania", fixtures.text(0, R.id.tvAwayTeam))
        awaitPage(host, 1, 0)
        assertEquals("1", host.requireView().requireViewById<TextView>(R.id.tvFilterCount).text.toString())

        // Reset in the still-open dialog brings back both fixtures and hides the badge.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.bReset).performClick()
        awaitPage(host, 0, 2)
        assertEquals(View.GONE, host.requireView().requireViewById<View>(R.id.tvFilterCount).visibility)
    }

    @Test
    fun `my team shows the favourite team's matches alone`() {
        // The favourite is written straight into the user settings preferences before the tab
        // opens. 37 is France's id in the body.
        RuntimeEnvironment.getApplication().getSharedPreferences("rwc_user_settings", Context.MODE_PRIVATE)
            .edit().putLong("favourite_team_id", 37).putString("favourite_team_name", "France").commit()
        server.enqueue(MockResponse().setBody(
            """{"event":null,"matches":[
               {"matchId":"1","eventPhase":"Pool A","status":"U","teams":[{"id":"37","name":"France"},{"id":"39","name":"New Zealand"}]},
               {"matchId":"2","eventPhase":"Pool B","status":"U","teams":[{"id":"40","name":"Ireland"},{"id":"41","name":"Romania"}]}]}"""
        ))
        val host = openMatchesTab()
        awaitPage(host, 0, 2)

        // My team toggles: the first tap leaves France's one match, and the second tap restores
        // both.
        host.requireView().requireViewById<View>(R.id.btnMyTeam).performClick()
        val fixtures = awaitPage(host, 0, 1).requireViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("France", fixtures.text(0, R.id.tvHomeTeam))
        host.requireView().requireViewById<View>(R.id.btnMyTeam).performClick()
        awaitPage(host, 0, 2)
    }

    @Test
    fun `matches that fail to load say so on both pages`() {
        // The single 500 leaves both pages empty with the message, and My team is hidden.
        server.enqueue(MockResponse().setResponseCode(500))
        val host = openMatchesTab()

        val fixtures = awaitPage(host, 0, 0)
        assertEquals("Could not load the matches", fixtures.requireViewById<TextView>(R.id.tvPageMessage).text.toString())
        awaitPage(host, 1, 0)
        assertEquals(View.GONE, host.requireView().requireViewById<View>(R.id.btnMyTeam).visibility)
    }
}
