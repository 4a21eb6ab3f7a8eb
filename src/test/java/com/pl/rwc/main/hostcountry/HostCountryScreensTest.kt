/*
 * Runs the host country and travel destinations inside a real MainActivity under Robolectric, with
 * the mock server answering the one content request each screen makes. Both tests go through open,
 * which navigates to the destination and drains the main looper. It then waits for the single
 * queued article to reach the adapter and lays the list out, so its row can be read or clicked.
 */
package com.pl.rwc.main.hostcountry

import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.pl.rwc.main.main.MainActivity
import com.pl.rwc.main.travel.rwc23.Rwc23TravelFragment
import com.pl.rwc.news.details.NewsDetailsFragment
import com.telvidor.main.R
import okhttp3.mockwebserver.MockResponse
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

/** The host country and its travel articles, destinations of the main graph. */
@RunWith(RobolectricTestRunner::class)
class HostCountryScreensTest : RwcApiTest() {

    @Before
    fun serve() {
        // Queued before every test: one article, so each list settles at exactly one row, which is
        // the count open waits for.
        server.enqueue(MockResponse().setBody("""{"content":[{"id":21,"title":"Getting around Tokyo","related":[]}]}"""))
    }

    private fun open(destination: Int): Pair<MainActivity, RecyclerView> {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(destination)
        shadowOf(Looper.getMainLooper()).idle()
        val list = activity.requireViewById<RecyclerView>(R.id.newsList)
        // The response is handled off the main thread, so idling the looper once is not enough;
        // await keeps polling until the row count reaches 1.
        await { list.adapter?.itemCount == 1 }
        // Without a measure and layout the RecyclerView binds no view holders, and
        // findViewHolderForAdapterPosition would return null.
        list.measure(0, 0)
        list.layout(0, 0, 1080, 2000)
        return activity to list
    }

    @Test
    fun `host country shows its travel page, without the bar finder card`() {
        val (activity, list) = open(R.id.hostCountryFragment)
        assertTrue(activity.shows<HostCountryFragment>())
        assertEquals("Travel", activity.requireViewById<TabLayout>(R.id.tabLayout).getTabAt(0)!!.text)
        assertEquals(View.GONE, activity.requireViewById<View>(R.id.heinekenBarFinder).visibility)
        val title = list.findViewHolderForAdapterPosition(0)!!.itemView.requireViewById<TextView>(R.id.tvTitle)
        assertEquals("Getting around Tokyo", title.text.toString())
        // takeRequest returns the single recorded request, so this checks that the travel list
        // asks for content filtered by the Travel tag.
        assertEquals("Travel", server.takeRequest().requestUrl!!.queryParameter("tagNames"))
    }

    @Test
    fun `a travel article opens as a host country article`() {
        val (activity, list) = open(R.id.travelFragment)
        assertTrue(activity.shows<Rwc23TravelFragment>())
        // Clicking the only travel row navigates from the travel list to the article destination.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.navigation_article, activity.navController.currentDestination?.id)
        assertTrue(activity.shows<NewsDetailsFragment>())
        // The article destination receives the theme argument 1 when it is opened from the travel
        // list.
        assertEquals(1, activity.navController.currentBackStackEntry!!.arguments!!.getInt("article_theme"))
    }
}
