/*
 * Runs BarFinderActivity against the server it inherits from RwcApiTest, whose dispatcher holds
 * every request on a latch until the test counts it down, so a test can see the loading state
 * first. Tests open the same Room database file the app writes, to wait for the cached cities and
 * bars, then click through the map's list and compare row titles. Two tests lay out
 * PlBottomSheetBehavior on a bare view in a plain activity and need no server.
 */
package com.pl.rwc.barfinder

import com.pl.rwc.barfinder.landing.LandingFragment
import com.pl.rwc.barfinder.map.MapFragment
import com.pl.rwc.barfinder.search.BarSearchFragment
import testing.shows
import android.app.Activity
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.pl.rwc.barfinder.map.behavior.PlBottomSheetBehavior
import java.time.Duration
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.navigation.fragment.NavHostFragment
import androidx.recyclerview.widget.RecyclerView
import androidx.room.Room
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.test.core.app.ApplicationProvider
import com.pl.rwc.barfinder.data.local.BarFinderDb
import com.telvidor.main.barfinder.R
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import testing.RwcApiTest
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.await

/**
 * The bar finder opens on its landing, which loads the events from the API and caches them; Find
 * bars (the age check) leads to the map, where the bar finder opens from then on.
 */
@RunWith(RobolectricTestRunner::class)
class BarFinderActivityTest : RwcApiTest() {

    /**
     * A count of one: a single countDown releases every held and later request. Without it, each
     * request waits up to ten seconds and then proceeds.
     */
    private val answer = CountDownLatch(1)

    @Before
    fun serve() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // Blocks the server's thread, not the main thread, so the activity can show its
                // refreshing state meanwhile.
                answer.await(10, TimeUnit.SECONDS)
                // Only the events path is answered; everything else gets a 404.
                if (request.requestUrl!!.encodedPath != "/eventmanagement/telvidor/events") return MockResponse().setResponseCode(404)
                // Tokyo holds Zeta with Wi-Fi and Alpha without a hasWiFi field; Osaka has no
                // bars.
                return MockResponse().setBody(
                    """{"cities":[{"id":2,"name":"Tokyo","latitude":35.6,"longitude":139.7,"bars":[
                      {"id":10,"name":"Zeta","hasWiFi":true,"latitude":35.61,"longitude":139.71},
                      {"id":11,"name":"Alpha","latitude":35.62,"longitude":139.72}]},
                      {"id":1,"name":"Osaka","latitude":34.7,"longitude":135.5}]}"""
                )
            }
        }
    }

    @Test
    fun landingLoadsAndCachesTheEvents() {
        val activity = Robolectric.buildActivity(BarFinderActivity::class.java).setup().get()
        val refresh = activity.requireViewById<SwipeRefreshLayout>(R.id.swipeRefresh)
        val findBars = activity.requireViewById<Button>(R.id.findBarsButton)
        assertTrue(activity.shows<LandingFragment>())
        // Before the answer arrives the landing is refreshing and Find bars is disabled.
        assertTrue(refresh.isRefreshing)
        assertFalse(findBars.isEnabled)

        answer.countDown()
        await { findBars.isEnabled }
        assertFalse(refresh.isRefreshing)
        // takeRequest returns the first recorded request, the events load.
        assertEquals("en", server.takeRequest().requestUrl!!.queryParameter("language"))

        // Opens the app's database file by BarFinderDb.NAME; main-thread queries are allowed
        // because the test queries from the main thread.
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), BarFinderDb::class.java, BarFinderDb.NAME)
            .allowMainThreadQueries().build()
        // City 2 is Tokyo; both of its bars mean the cache is written.
        await { db.barDao().getBarsInCity(2).size == 2 }
        // Osaka is expected before Tokyo although the response lists Tokyo first.
        assertEquals(listOf("Osaka", "Tokyo"), db.cityDao().getCities().map { it.name })
        // Alpha, which had no hasWiFi field, is stored without Wi-Fi.
        assertEquals(listOf("Alpha" to false, "Zeta" to true), db.barDao().getBarsInCity(2).map { it.name to it.hasWifi })
        db.close()
    }

    /** The titles of the map's list rows. */
    private fun RecyclerView.titles() = (0 until childCount).mapNotNull {
        val row = getChildAt(it)
        // Each row gives the text of the first of the three title views it contains; rows with
        // none are dropped by mapNotNull and empty texts by the filter. Only attached children are
        // read, so only laid-out rows count.
        listOf(R.id.barTextTitle, R.id.barHeaderTitle, R.id.barRowText).firstNotNullOfOrNull { id -> row.findViewById<TextView?>(id) }
            ?.text?.toString()
    }.filter { it.isNotEmpty() }

    private fun RecyclerView.awaitTitles(expected: List<String>) {
        // Waits for the titles, then asserts them so a mismatch shows both lists.
        await { titles() == expected }
        assertEquals(expected, titles())
    }

    @Test
    fun findBarsOpensTheMapOfTheCitiesAndTheirBars() {
        answer.countDown()
        val landing = Robolectric.buildActivity(BarFinderActivity::class.java).setup().get()
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), BarFinderDb::class.java, BarFinderDb.NAME)
            .allowMainThreadQueries().build()
        // The click only makes sense once the cache holds both Tokyo bars.
        await { db.barDao().getBarsInCity(2).size == 2 }
        db.close()
        landing.requireViewById<Button>(R.id.findBarsButton).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val list = landing.requireViewById<RecyclerView>(R.id.recyclerView)
        list.awaitTitles(listOf("Select a city", "Osaka", "Tokyo"))
        assertTrue(landing.shows<MapFragment>())
        // With one title per row, child 2 is Tokyo, after the header and Osaka.
        list.getChildAt(2).performClick()
        list.awaitTitles(listOf("Bars in Tokyo", "Alpha", "Zeta"))
        // Child 2 is now Zeta, which the next list opens with.
        list.getChildAt(2).performClick()
        list.awaitTitles(listOf("Zeta", "Wi-Fi", "Nearby venues", "Alpha"))

        // The age check passed, the bar finder opens on the map with the cached cities.
        val map = Robolectric.buildActivity(BarFinderActivity::class.java).setup().get()
        // Built after the earlier steps in this test, this fresh activity is expected to open
        // straight on the map.
        map.requireViewById<RecyclerView>(R.id.recyclerView).awaitTitles(listOf("Select a city", "Osaka", "Tokyo"))
    }

    /** A 200 px sheet with the behaviour, laid out in a coordinator that fills an activity. */
    private fun laidOutSheet(): Triple<CoordinatorLayout, View, PlBottomSheetBehavior<View>> {
        // A bare activity hosts the coordinator, so no bar finder screens are involved.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val parent = CoordinatorLayout(activity)
        val sheet = View(activity)
        val behavior = PlBottomSheetBehavior<View>()
        parent.addView(sheet, CoordinatorLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 200).also { it.behavior = behavior })
        activity.setContentView(parent)
        // Idling lets the layout pass run, so the sheet has a real top.
        shadowOf(Looper.getMainLooper()).idle()
        return Triple(parent, sheet, behavior)
    }

    @Test
    fun aDownwardFlingOfTheSheetCollapsesIt() {
        val (parent, sheet, behavior) = laidOutSheet()
        val t = SystemClock.uptimeMillis()
        // All events share the down time t; each sits ms later, at x 10 and 10 px plus dy below
        // the sheet's top.
        fun touch(action: Int, dy: Int, ms: Long) = MotionEvent.obtain(t, t + ms, action, 10f, sheet.top + 10f + dy, 0)
        // The DOWN goes through onInterceptTouchEvent first, and the same DOWN is sent again as
        // the first of the onTouchEvent calls.
        behavior.onInterceptTouchEvent(parent, sheet, touch(MotionEvent.ACTION_DOWN, 0, 0))
        // Dragged down 40 px in 10 ms, then let go.
        listOf(touch(MotionEvent.ACTION_DOWN, 0, 0), touch(MotionEvent.ACTION_MOVE, 20, 5), touch(MotionEvent.ACTION_MOVE, 40, 10),
            touch(MotionEvent.ACTION_UP, 40, 12)).forEach { behavior.onTouchEvent(parent, sheet, it) }
        // Two simulated seconds let the settle finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(PlBottomSheetBehavior.State.COLLAPSED, behavior.getState())
    }

    @Test
    fun aSheetCollapsedBeforeAnyTouchMovesDown() {
        val (parent, sheet, behavior) = laidOutSheet()
        behavior.setState(PlBottomSheetBehavior.State.COLLAPSED)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // Division comes before the multiplication: a 1050 px parent gives 1050 / 100 = 10, times
        // 20 is 200, so the expected top is 850.
        assertEquals(parent.height - parent.height / 100 * 20, sheet.top)
    }

    /** The bar search (its screen, which nothing in the build opens yet, reached here through the graph): a found bar opens on the map. */
    @Test
    fun barSearchFindsACachedBarAndOpensItOnTheMap() {
        // Released before the activity starts, so the events load at once.
        answer.countDown()
        val activity = Robolectric.buildActivity(BarFinderActivity::class.java).setup().get()
        val db = Room.databaseBuilder(ApplicationProvider.getApplicationContext(), BarFinderDb::class.java, BarFinderDb.NAME)
            .allowMainThreadQueries().build()
        await { db.barDao().getBarsInCity(2).size == 2 }
        db.close()
        // Navigates through the host's controller, found by BarFinderResourceIds.container.
        val host = activity.supportFragmentManager.findFragmentById(BarFinderResourceIds.container) as NavHostFragment
        host.navController.navigate(R.id.barSearchFragment)
        shadowOf(Looper.getMainLooper()).idle()

        assertTrue(activity.shows<BarSearchFragment>())
        // The second argument submits the query.
        activity.requireViewById<SearchView>(R.id.searchView).setQuery("zet", true)
        val results = activity.requireViewById<RecyclerView>(R.id.list)
        results.awaitTitles(listOf("Zeta"))
        results.getChildAt(0).performClick()
        // Runs the navigation back to the map.
        shadowOf(Looper.getMainLooper()).idle()
        // No city is chosen, so the map looks up no venues nearby.
        activity.requireViewById<RecyclerView>(R.id.recyclerView).awaitTitles(listOf("Zeta", "Wi-Fi"))
    }
}
