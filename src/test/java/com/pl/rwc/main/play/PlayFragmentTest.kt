/*
 * Opens the Play tab through MainTabTest's openTab and checks the rows built from one promo
 * request, once when it succeeds and once when it fails with a 500. awaitRows compares the whole
 * sequence of item view types, so the order of section headers, promos and loading cards is
 * checked as well as their number. row lays the list out so a single row can be read or clicked.
 */
package com.pl.rwc.main.play

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.pl.rwc.main.MainTabTest
import com.telvidor.main.R
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The main screen's Play tab: the games' promos and the featured ones, from the CMS. */
@RunWith(RobolectricTestRunner::class)
class PlayFragmentTest : MainTabTest() {

    /** Runs the main looper until the list shows [types] (responses arrive on another thread), 5 s at most. */
    private fun awaitRows(list: RecyclerView, types: List<Int>) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            val adapter = list.adapter!!
            // A match needs the full sequence of view types, not only the row count.
            if ((0 until adapter.itemCount).map(adapter::getItemViewType) == types) return
            Thread.sleep(20)
        }
        val adapter = list.adapter!!
        // After 250 tries of 20 ms the same comparison is asserted, so a timeout reports the types
        // actually shown.
        assertEquals(types, (0 until adapter.itemCount).map(adapter::getItemViewType))
    }

    private fun RecyclerView.row(position: Int) = run {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        findViewHolderForAdapterPosition(position)!!.itemView
    }

    @Test
    fun `the play tab shows the games and, apart, the featured promos`() {
        // All three promos carry the play tag; only the second also carries the featured tag.
        server.enqueue(MockResponse().setBody(
            """{"content":[
               {"id":1,"title":"Predictor","tags":[{"id":1,"label":"play"}],"promoUrl":"rwc://predictor","related":[]},
               {"id":2,"title":"Greatest XV","tags":[{"id":1,"label":"play"},{"id":2,"label":"featured"}],"related":[]},
               {"id":3,"title":"Fantasy","tags":[{"id":1,"label":"play"}],"related":[]}]}"""
        ))
        val activity = openTab(R.id.playFragment)
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)

        val header = R.layout.item_list_section_header
        val promo = R.layout.item_promo
        // The games section holds Predictor and Fantasy, the two non-featured promos in response
        // order. The featured section holds Greatest XV. A third header ends the list with no
        // promo under it.
        awaitRows(list, listOf(header, promo, promo, header, promo, header))
        assertEquals("Games and competitions", list.row(0).requireViewById<TextView>(R.id.tvSectionTitle).text.toString())
        assertEquals("Fantasy", list.row(2).requireViewById<TextView>(R.id.tvPromoTitle).text.toString())
        assertEquals("Greatest XV", list.row(4).requireViewById<TextView>(R.id.tvPromoTitle).text.toString())
        val request = server.takeRequest().requestUrl!!
        assertEquals("/content/telvidor/PROMO/en", request.encodedPath)
        // There is one request, to the promo content path, filtered by the play tag.
        assertEquals("play", request.queryParameter("tagNames"))

        // Row 1 is Predictor, the only promo with a promoUrl, and clicking it starts an
        // ACTION_VIEW intent for that URL.
        list.row(1).performClick()
        val opened = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, opened.action)
        assertEquals("rwc://predictor", opened.dataString)
    }

    @Test
    fun `promos that fail to load leave the loading cards and stop the refresh`() {
        server.enqueue(MockResponse().setResponseCode(500))
        val activity = openTab(R.id.playFragment)
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)

        val header = R.layout.item_list_section_header
        val loading = R.layout.item_promo_loading
        // After the failure, each of the first two sections still shows one loading card under its
        // header.
        awaitRows(list, listOf(header, loading, header, loading, header))
        // Blocks until the promo request has reached the server. The loop below then idles for
        // about a second more, so the failure is handled before the refresh flag is read. The rows
        // alone cannot show this, because they look the same before and after the failure.
        server.takeRequest()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertFalse(activity.requireViewById<SwipeRefreshLayout>(R.id.swipeRefresh).isRefreshing)
    }
}
