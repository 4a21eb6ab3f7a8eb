/*
 * Opens the player and team full tables by sending MainActivity's nav controller to their
 * destinations with bundle arguments, answers each with one queued stats response, and checks that
 * the first entry fills the header while the others fill the list. Each test also reads the
 * recorded request to check the path and query built from the arguments.
 */
package com.pl.rwc.stats

import android.os.Looper
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.main.main.MainActivity
import com.pl.rwc.stats.fulltable.player.PlayerStatsTableFragment
import com.pl.rwc.stats.fulltable.team.TeamStatsTableFragment
import com.telvidor.main.R
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import testing.RwcApiTest
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.await
import testing.shows

/** The stats' full tables, destinations of the main graph: the leader in the header, the others ranked below. */
@RunWith(RobolectricTestRunner::class)
class StatsTablesTest : RwcApiTest() {

    /**
     * The argument pairs are spread into bundleOf; the idle lets the navigation's fragment
     * transaction run.
     */
    private fun open(destination: Int, vararg args: Pair<String, Any>): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(destination, bundleOf(*args))
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    /**
     * Laid out 1080 by 2000 before the holder lookup, since an unlaid RecyclerView binds no
     * holders.
     */
    private fun RecyclerView.rowText(position: Int, id: Int): String {
        measure(0, 0)
        layout(0, 0, 1080, 2000)
        return findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<TextView>(id).text.toString()
    }

    @Test
    fun `players table of an event`() {
        // Three entries: the first names its player by first and last known parts, the other two
        // by a display name.
        server.enqueue(MockResponse().setBody(
            """{"metric":"Tackles","scope":"event","entries":[
               {"value":"52","team":{"name":"Wales"},"player":{"id":"1","name":{"first":{"known":"Justin"},"last":{"known":"Tipuric"}}}},
               {"value":"48","team":{"name":"France"},"player":{"id":"2","name":{"display":"Charles Ollivon"}}},
               {"value":"40","team":{"name":"Japan"},"player":{"id":"3","name":{"display":"Pieter Labuschagne"}}}]}"""
        ))
        // eventId is passed as a Long and the metric as a String.
        val activity = open(R.id.playerStatsTableFragment, "metric" to "Tackles", "eventId" to 3L)
        assertTrue(activity.shows<PlayerStatsTableFragment>())
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        await { list.adapter?.itemCount == 3 }
        // The header takes the first entry's last known name, so the leader does not need a
        // display name.
        assertEquals("Tipuric", activity.requireViewById<TextView>(R.id.tvHeaderLastName).text)
        assertEquals("Tackles", activity.requireViewById<TextView>(R.id.tvHeaderMetric).text)
        // Row 0 shows rank 2, the second entry's place, since the leader sits in the header.
        assertEquals("2", list.rowText(0, R.id.tvRank))
        assertEquals("Pieter Labuschagne", list.rowText(2, R.id.tvPlayerName))
        val request = server.takeRequest().requestUrl!!
        // The path carries ALLTIME and the metric even though the scope is an event; the event id
        // goes in the event query parameter as 3.
        assertEquals("/rugby/stats/topplayers/ALLTIME/Tackles", request.encodedPath)
        assertEquals("3", request.queryParameter("event"))
    }

    @Test
    fun `teams table`() {
        server.enqueue(MockResponse().setBody(
            """{"metric":"Points","scope":"alltime","entries":[{"value":"2302","team":{"name":"New Zealand"}},
               {"value":"1645","team":{"name":"Australia"}}]}"""
        ))
        // The team table takes its metric under the KEY_METRIC argument.
        val activity = open(R.id.teamStatsTableFragment, "KEY_METRIC" to "Points")
        assertTrue(activity.shows<TeamStatsTableFragment>())
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // One row, since the first of the two entries fills the header.
        await { list.adapter?.itemCount == 1 }
        assertEquals("New Zealand", activity.requireViewById<TextView>(R.id.tvHeaderTeamName).text)
        assertEquals("2302", activity.requireViewById<TextView>(R.id.tvHeaderPoints).text)
        assertEquals("Australia", list.rowText(0, R.id.tvPlayerName))
        // The team table's path has no event parameter to check.
        assertEquals("/rugby/stats/topteams/ALLTIME/Points", server.takeRequest().requestUrl!!.encodedPath)
    }
}
