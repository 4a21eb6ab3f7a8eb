/*
 * Opens the pools and knockouts tab and checks its two pager pages against a standings answer and
 * a schedule answer. serve routes each request by its path, so the order in which the pages load
 * does not matter; any other path gets a 404. openPoolsTab returns the tab's fragment from the nav
 * host. awaitPage finds a page fragment by its tag and polls until its list has the wanted number
 * of rows, or, for zero rows, until the page message shows. text lays a list out and reads one
 * TextView of one row.
 */
package com.pl.rwc.main.poolsAndKnockouts

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pl.rwc.main.MainTabTest
import com.telvidor.main.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's pools and knockouts tab: the pool tables and the knockout matches, from the rugby API. */
@RunWith(RobolectricTestRunner::class)
class PoolsAndKnockoutsFragmentTest : MainTabTest() {

    private fun serve(standings: MockResponse, schedule: MockResponse) {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse = request.requestUrl!!.encodedPath.let { path ->
                when {
                    // Paths are matched on their ending, so whatever base path comes before
                    // /event/2023 is accepted.
                    path.endsWith("/event/2023/standings") -> standings
                    path.endsWith("/event/2023/schedule") -> schedule
                    else -> MockResponse().setResponseCode(404)
                }
            }
        }
    }

    private fun openPoolsTab(): Fragment {
        val activity = openTab(R.id.poolsAndKnockoutsFragment)
        val navHost = activity.supportFragmentManager.findFragmentById(com.telvidor.main.main.R.id.nav_host_container_main) as NavHostFragment
        return navHost.childFragmentManager.primaryNavigationFragment!!
    }

    /** The page at [position] once it shows [count] rows or a message (responses arrive on another thread), 5 s at most. */
    private fun awaitPage(host: Fragment, position: Int, count: Int): View {
        var page: View? = null
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            // ViewPager2's FragmentStateAdapter tags each page fragment "f" followed by its item
            // id, which by default equals the position.
            page = host.childFragmentManager.findFragmentByTag("f$position")?.view
            val list = page?.findViewById<RecyclerView>(R.id.recyclerView)
            // An empty adapter is also what a page shows before its data arrives, so zero rows
            // only counts once the page message is visible.
            if (list != null && list.adapter!!.itemCount == count &&
                (count > 0 || page!!.requireViewById<View>(R.id.tvPageMessage).visibility == View.VISIBLE)) return page!!
            Thread.sleep(20)
        }
        // After 5 s the count is asserted, so a timeout reports how many rows the page actually
        // held.
        assertEquals(count, page?.findViewById<RecyclerView>(R.id.recyclerView)?.adapter?.itemCount)
        return page!!
    }

    private fun RecyclerView.text(position: Int, id: Int): String {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<TextView>(id).text.toString()
    }

    @Test
    fun `the tab opens on the knockouts, and its pools tab shows each pool's table`() {
        // Standings: Pool A has two teams and Pool B has one. Schedule: one pool match and two
        // knockout matches, with the final not yet scored.
        serve(
            MockResponse().setBody(
                """{"event":null,"tables":[
                   {"label":"Pool A","entries":[
                     {"positionLabel":"1","team":{"id":"37","name":"France"},"played":4,"points":18},
                     {"positionLabel":"2","team":{"id":"39","name":"New Zealand"},"played":4,"points":15}]},
                   {"label":"Pool B","entries":[
                     {"positionLabel":"1","team":{"id":"40","name":"Ireland"},"played":4,"points":19}]}]}"""
            ),
            MockResponse().setBody(
                """{"event":null,"matches":[
                   {"matchId":"1","eventPhase":"Pool A","teams":[{"id":"37","name":"France"},{"id":"39","name":"New Zealand"}],"scores":[27,13]},
                   {"matchId":"2","eventPhase":"Quarter-final","teams":[{"id":"40","name":"Ireland"},{"id":"39","name":"New Zealand"}],"scores":[24,28]},
                   {"matchId":"3","eventPhase":"Final","teams":[{"id":"39","name":"New Zealand"},{"id":"42","name":"South Africa"}]}]}"""
            ),
        )
        val host = openPoolsTab()

        // After the pools' weeks the knockouts page is the one shown.
        val knockouts = awaitPage(host, 1, 2).requireViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("Ireland", knockouts.text(0, R.id.tvHomeTeam))
        // The scores 24 and 28 are shown as home score, a dash, then away score.
        assertEquals("24 - 28", knockouts.text(0, R.id.tvScore))
        assertEquals("South Africa", knockouts.text(1, R.id.tvAwayTeam))
        // The final has no scores, so its score field shows v.
        assertEquals("v", knockouts.text(1, R.id.tvScore))

        host.requireView().requireViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        // Each pool gets a header row followed by its entries, so the page has 1 + 2 + 1 + 1 = 5
        // rows. Header rows show the pool label in tvTeam, which is why row 3 reads Pool B.
        val pools = awaitPage(host, 0, 5).requireViewById<RecyclerView>(R.id.recyclerView)
        assertEquals("Pool A", pools.text(0, R.id.tvTeam))
        assertEquals("New Zealand", pools.text(2, R.id.tvTeam))
        // Row 2 is New Zealand's entry, with 15 points.
        assertEquals("15", pools.text(2, R.id.tvPoints))
        assertEquals("Pool B", pools.text(3, R.id.tvTeam))
        assertEquals("Ireland", pools.text(4, R.id.tvTeam))
    }

    @Test
    fun `a failed load says so on its page, the other page still shows its data`() {
        // The standings fail with a 500, while the schedule answers with a single match, in Pool
        // A.
        serve(
            MockResponse().setResponseCode(500),
            MockResponse().setBody("""{"event":null,"matches":[{"matchId":"1","eventPhase":"Pool A"}]}"""),
        )
        val host = openPoolsTab()

        // The only match is a pool match, so the knockouts page has no rows and shows its empty
        // message rather than an error.
        val knockouts = awaitPage(host, 1, 0)
        assertEquals("Nothing to show yet", knockouts.requireViewById<TextView>(R.id.tvPageMessage).text.toString())

        host.requireView().requireViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.select()
        val pools = awaitPage(host, 0, 0)
        // The pools page shows its load-failure message instead of a table.
        assertEquals("Could not load the tables", pools.requireViewById<TextView>(R.id.tvPageMessage).text.toString())
    }
}
