/*
 * Loads a home view from a local server through the kit rule. The home layout lists a stories row
 * for the news category and a clips row, and stories are served only for that category. The test
 * reloads the view, waits for the delegate's load result and lays the view out to reach the first
 * row. It then switches to an unknown home id, whose 404 is reported as a failed load.
 */
package com.torsano.ui.home

import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.RecyclerView
import com.torsano.ui.list.StorytellerHomeDelegate
import com.torsano.ui.list.StorytellerStoriesRowView
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import testing.StorytellerKit
import testing.await

@RunWith(RobolectricTestRunner::class)
class StorytellerHomeViewTest {
    private val loads = mutableListOf<Boolean>()

    /**
     * Any other path, including the missing home, gets 404, and a stories request for another
     * category gets an empty list.
     */
    @get:Rule
    val kit = StorytellerKit { request ->
        when (request.requestUrl?.encodedPath) {
            "/home/main" -> MockResponse().setBody(
                """{"elements":[{"title":"Top","type":"stories","categories":["news"]},""" +
                    """{"title":"Clips","type":"clips","collection":"top"}]}"""
            )
            "/stories" -> MockResponse().setBody(
                if (request.requestUrl?.queryParameter("categories") == "news") """[{"id":"s1","title":"One"}]""" else "[]"
            )
            else -> MockResponse().setResponseCode(404)
        }
    }

    @Test
    fun homeLoadsItsRowsAndTheStoriesRowItsCategoriesStories() {
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        val home = StorytellerHomeView(activity).apply { homeId = "main" }
        activity.setContentView(home)
        home.delegate = object : StorytellerHomeDelegate {
            // Every load result is appended, so the list shows the order of outcomes across both
            // reloads.
            override fun onDataLoadComplete(isDataLoaded: Boolean) { loads += isDataLoaded }
            override fun onPlayerDismissed() {}
        }
        home.reloadData()
        await { loads.isNotEmpty() }
        assertEquals(listOf(true), loads)

        val list = home.findViewById<RecyclerView>(oi.ViewIds.recyclerView)
        // The adapter holds one item per home element.
        assertEquals(2, list.adapter!!.itemCount)
        // Raw ints used as measure specs carry no mode bits, so both specs are UNSPECIFIED with
        // those sizes; the layout that follows lets the list bind its first view holder.
        home.measure(1080, 1920)
        home.layout(0, 0, 1080, 1920)
        // The stories row is the second child of the first item's view group.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView.let { it as android.view.ViewGroup }.getChildAt(1)
            as StorytellerStoriesRowView
        await { row.storyListAdapter.itemCount > 0 }
        assertEquals(listOf("s1"), row.storyListAdapter.stories().map { it.id })

        home.homeId = "missing"
        home.reloadData()
        await { loads.size > 1 }
        // The unknown home id fails to load, and the delegate gets false after the earlier true.
        assertEquals(listOf(true, false), loads)
    }
}
