/*
 * Drives the predictor activity under Robolectric against a mock server that answers only the 2023
 * standings path and gives 404 for any other. openStages builds the activity, runs the main looper
 * and taps Get started, so a test starts on the pools stage. poolRow waits until the pools list
 * holds a row with the wanted text, and row lays a RecyclerView out before it reads a holder. The
 * dispatcher reads the standings field at each request, so a test can swap it (to a 500, then
 * back) between loads.
 */
package com.pl.rwc.predictor

import android.os.Looper
import com.pl.rwc.core.view.RwcButton
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.view.children
import androidx.recyclerview.widget.RecyclerView
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Before
import testing.await
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.RwcApiTest
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import android.widget.RadioButton
import androidx.navigation.findNavController
import com.telvidor.main.predictor.R

@RunWith(RobolectricTestRunner::class)
class PredictorActivityTest : RwcApiTest() {

    /**
     * Set at construction to the four two-team pools built in the companion; reassigning it
     * changes the answer to the next standings request only, since the dispatcher reads it at
     * dispatch time.
     */
    private var standings = MockResponse().setBody(STANDINGS)

    /**
     * Runs before each test, so the dispatcher is in place before any activity starts loading.
     */
    @Before
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) =
                if (request.requestUrl!!.encodedPath == "/rugby/event/2023/standings") standings
                else MockResponse().setResponseCode(404)
        }
    }

    /**
     * Used by the tests past the landing: setup() brings the activity to resumed, and each idle
     * lets work posted to the main looper run before the next view lookup.
     */
    private fun openStages(): PredictorActivity {
        val activity = Robolectric.buildActivity(PredictorActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // requireViewById throws if the button is absent, so the idle above must come first.
        activity.requireViewById<RwcButton>(PredictorIds.btnGetStarted).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /** The pools stage's row that reads [text], once the pools' teams are in. */
    private fun PredictorActivity.poolRow(text: String): View {
        // The pools' teams arrive from the mock server, so the lookup first waits on testing.await
        // until some TextView child reads the text, then finds that child again with the same
        // match.
        val list = requireViewById<LinearLayout>(R.id.poolsList)
        await { list.children.any { (it as? TextView)?.text?.toString() == text } }
        return list.children.first { (it as? TextView)?.text?.toString() == text }
    }

    private fun RecyclerView.row(position: Int): View {
        // With no layout pass a RecyclerView has bound no holders and
        // findViewHolderForAdapterPosition returns null, so the list is measured and laid out 1080
        // by 4000 first; the !! then throws only if the row falls outside that height.
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Reads the text of the TextView with the given id inside this view; requireViewById throws if
     * no such child exists.
     */
    private fun View.text(id: Int) = requireViewById<TextView>(id).text.toString()

    @Test
    fun `the landing (its toolbar the action bar) opens the stage host on the pools stage, and back from the pools returns to it`() {
        val activity = Robolectric.buildActivity(PredictorActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNotNull(activity.supportActionBar)
        // No stage view while the landing shows; after Get started one exists, and after back it
        // is gone again.
        assertNull(PredictorHelper.stageView(activity))

        val getStarted = activity.requireViewById<RwcButton>(PredictorIds.btnGetStarted)
        assertEquals("Get started", getStarted.textView.text.toString())
        getStarted.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertNotNull(PredictorHelper.stageView(activity))
        // Two nav controllers are checked: containerStages holds the stage being played,
        // containerMain the landing and the stage host.
        assertEquals(R.id.id_predictor_pools, activity.findNavController(R.id.containerStages).currentDestination?.id)
        assertTrue(activity.requireViewById<RadioButton>(PredictorIds.btnPools).isChecked)
        // With no pools picked yet, the QF button is not enabled.
        assertFalse(activity.requireViewById<RadioButton>(PredictorIds.btnQF).isEnabled)

        // Back from the pools stage leaves the stage host altogether rather than stepping to an
        // earlier stage.
        activity.onBackPressed()
        shadowOf(Looper.getMainLooper()).idle()

        assertNull(PredictorHelper.stageView(activity))
        assertEquals(R.id.predictorLandingFragment, activity.findNavController(R.id.containerMain).currentDestination?.id)
    }

    @Test
    fun `the pools' picked winners and runners-up lead to the quarter-finals with those teams, and the stages' picks on to the winner`() {
        val activity = openStages()
        // Pools A to D in order, first team then second, so each pool's first tap picks its winner
        // and its second tap its runner-up.
        listOf("France", "Uruguay", "Ireland", "Scotland", "Wales", "Fiji", "England", "Argentina").forEach {
            activity.poolRow(it).performClick()
        }
        // The picked winner's row now carries its place as a prefix, which is why the row is found
        // by the text "1. France".
        assertEquals("1. France", (activity.poolRow("1. France") as TextView).text.toString())
        activity.requireViewById<View>(R.id.btnStageNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(R.id.id_predictor_knockout_qf, activity.findNavController(R.id.containerStages).currentDestination?.id)
        assertTrue(activity.requireViewById<RadioButton>(PredictorIds.btnQF).isChecked)
        val fixtures = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // Five items: the stage heading in row 0 and the four quarter-finals in rows 1 to 4.
        await { fixtures.adapter!!.itemCount == 5 }
        assertEquals("Quarter-finals", fixtures.row(0).text(R.id.tvStageTitle))
        // QF1: the winner of Pool C against the runner-up of Pool D.
        val qf1 = fixtures.row(1)
        assertEquals("Wales", qf1.requireViewById<View>(R.id.teamHome).text(R.id.tvAway))
        assertEquals("Winner Pool C", qf1.requireViewById<View>(R.id.teamHome).text(R.id.tvSubtitle))
        assertEquals("Argentina", qf1.requireViewById<View>(R.id.teamAway).text(R.id.tvAway))
        // The fourth quarter-final's home side is France, Pool A's picked winner.
        assertEquals("France", fixtures.row(4).requireViewById<View>(R.id.teamHome).text(R.id.tvAway))

        // A tapped team is the fixture's pick; the four picked, Next leads on to the semi-finals.
        listOf(1, 2, 3, 4).forEach { fixtures.row(it).requireViewById<View>(R.id.teamHome).performClick() }
        // A set background is the sign that the tap made the team the fixture's pick.
        assertNotNull(fixtures.row(1).requireViewById<View>(R.id.teamHome).background)
        // On the knockout stages Next sits in the heading row of the list, not in the activity's
        // own layout as on the pools stage.
        fixtures.row(0).requireViewById<View>(R.id.btnStageNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.id_predictor_knockout_sf, activity.findNavController(R.id.containerStages).currentDestination?.id)
        val semis = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // Three items: the heading and the two semi-finals.
        await { semis.adapter!!.itemCount == 3 }
        // With every home side picked, Ireland, Pool B's winner and the second quarter-final's
        // home side, is the first semi-final's away side.
        assertEquals("Ireland", semis.row(1).requireViewById<View>(R.id.teamAway).text(R.id.tvAway))

        // The semi-finals' and the final's picks lead on to the winner.
        listOf(1, 2).forEach { semis.row(it).requireViewById<View>(R.id.teamAway).performClick() }
        semis.row(0).requireViewById<View>(R.id.btnStageNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val final = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // Two items: the heading and the final.
        await { final.adapter!!.itemCount == 2 }
        final.row(1).requireViewById<View>(R.id.teamHome).performClick()
        final.row(0).requireViewById<View>(R.id.btnStageNext).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.id_predictor_winner, activity.findNavController(R.id.containerStages).currentDestination?.id)
        // Ireland was picked as home side in its quarter-final, away side in its semi-final and
        // home side in the final, so it ends as the winner.
        assertEquals("Ireland", activity.requireViewById<TextView>(PredictorIds.tvTeamName).text.toString())
    }

    @Test
    fun `pools that fail to load offer Retry, which loads them`() {
        // Set before openStages so the first standings load fails with a 500.
        standings = MockResponse().setResponseCode(500)
        val activity = openStages()
        val failed = "Could not load the pools' teams"
        // findViewById, not requireViewById, since the message view may not exist yet while the
        // await is polling.
        await { activity.findViewById<TextView>(R.id.tvStageMessage)?.text?.toString() == failed }
        assertEquals(failed, activity.requireViewById<TextView>(R.id.tvStageMessage).text.toString())

        // Swapped back before Retry, so the retried request gets the four pools.
        standings = MockResponse().setBody(STANDINGS)
        activity.requireViewById<View>(R.id.btnStageRetry).performClick()
        // poolRow waits until France's row shows, which is the check that Retry loaded the teams.
        activity.poolRow("France")
    }

    private companion object {
        /**
         * Builds one pool's JSON table; each Pair is destructured into an id, written as a JSON
         * string, and a team name.
         */
        fun pool(label: String, vararg teams: Pair<Int, String>) =
            """{"label":"$label","entries":[${teams.joinToString(",") { (id, name) -> """{"team":{"id":"$id","name":"$name"}}""" }}]}"""

        /**
         * Four pools of two teams each, ids 1 to 8, with a null event.
         */
        val STANDINGS = """{"event":null,"tables":[${listOf(
            pool("Pool A", 1 to "France", 2 to "Uruguay"),
            pool("Pool B", 3 to "Ireland", 4 to "Scotland"),
            pool("Pool C", 5 to "Wales", 6 to "Fiji"),
            pool("Pool D", 7 to "England", 8 to "Argentina"),
        ).joinToString(",")}]}"""
    }
}
