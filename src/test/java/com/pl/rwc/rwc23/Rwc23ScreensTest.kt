/*
 * Opens each Rwc23 screen by sending MainActivity's nav controller straight to its destination,
 * feeds it through mock server answers queued in order or routed by path, and reads rows of
 * laid-out RecyclerViews. open asserts the destination was reached before a test reads any view;
 * serveMatches routes the schedule and highlights requests and gives 404 to any other; text lays a
 * list out before reading a row's TextView. The tests cover the teams list into the web view, the
 * web view's query flag, the video archive into the video player, and the matches list with its
 * day headings, pool filter, Highlights and Predict actions.
 */
package com.pl.rwc.rwc23

import android.os.Bundle
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.TextView
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.RecyclerView
import com.pl.rwc.core.webview.rwc23.Rwc23WebViewFragment
import com.pl.rwc.main.MainTabTest
import com.pl.rwc.main.main.MainActivity
import com.pl.rwc.matches.rwc23.filters.Rwc23MatchesLandingFragment
import com.pl.rwc.teams.landing.rwc23.Rwc23TeamsLandingFragment
import com.pl.rwc.video.archive.rwc23.Rwc23VideoArchiveFragment
import com.pl.rwc.video.platform.PlatformVideoActivity
import com.telvidor.main.R
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import testing.await
import testing.shows
import java.util.Locale

/** The Rwc23 copies of the teams list (a tapped team's page in the web view), the video archive and the matches list, each opened through the main graph. */
@RunWith(RobolectricTestRunner::class)
class Rwc23ScreensTest : MainTabTest() {

    /**
     * The destination check at the end makes a failed navigation fail here rather than at a later
     * view lookup.
     */
    private fun open(destination: Int, args: Bundle? = null): MainActivity {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.navController.navigate(destination, args)
        // Lets the fragment transaction started by navigate run so the destination's views exist.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(destination, activity.navController.currentDestination?.id)
        return activity
    }

    /** Serves the tournament's [schedule] and the CMS's match [highlights]. */
    private fun serveMatches(schedule: String, highlights: String = """{"content":[]}""") {
        // Replaces the server's dispatcher, so the tests that call this enqueue nothing and get
        // answers by path.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = when {
                // path includes the query, so startsWith matches the schedule request whatever
                // parameters follow.
                request.path!!.startsWith("/rugby/event/2023/schedule") -> MockResponse().setBody(schedule)
                // The prefix takes in the tag query itself, so only a highlights request with that
                // first query parameter gets the highlights answer.
                request.path!!.startsWith("/content/telvidor/VIDEO/en?tagNames=rwc-2023-match-highlights") -> MockResponse().setBody(highlights)
                else -> MockResponse().setResponseCode(404)
            }
        }
    }

    /**
     * Measured and laid out 1080 by 4000 first, since a RecyclerView binds no holders before a
     * layout pass and the !! would throw on the null holder.
     */
    private fun RecyclerView.text(position: Int, id: Int): String {
        measure(0, 0)
        layout(0, 0, 1080, 4000)
        return findViewHolderForAdapterPosition(position)!!.itemView.requireViewById<TextView>(id).text.toString()
    }

    @Test
    fun `the teams list shows the world rankings, and a tapped team opens its page in the web view`() {
        // Queued rather than routed, so the first request gets it whatever its path; the path is
        // checked afterwards against the rankings path.
        server.enqueue(MockResponse().setBody("""{"entries":[{"pos":1,"pts":92.5,"team":{"id":"37","name":"Ireland"}}]}"""))
        val activity = open(R.id.rwc23TeamsLandingFragment)
        assertTrue(activity.shows<Rwc23TeamsLandingFragment>())
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // The single ranked entry gives a single row.
        await { list.adapter?.itemCount == 1 }
        assertEquals("Ireland", list.text(0, R.id.tvTeamName))
        // takeRequest returns the first recorded request, which shows that the rankings path is
        // the one the list asked for.
        assertEquals("/rugby/rankings/mru", server.takeRequest().requestUrl!!.encodedPath)
        // The tap is on the row itself, not on a child view.
        list.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The tap leads to the shared web view destination.
        assertEquals(R.id.navigation_web_view, activity.navController.currentDestination?.id)
        assertTrue(activity.shows<Rwc23WebViewFragment>())
        // Robolectric's web view records the address without fetching it.
        assertEquals(
            "https://www.sports-app.example/2023/app-embed/teams/37-webview/?webview=true&lang=en",
            shadowOf(activity.requireViewById<WebView>(R.id.webView)).lastLoadedUrl,
        )
    }

    @Test
    fun `the web view adds its flag to an address that already has a query`() {
        // The address already carries a query, so the flag is joined with an ampersand; no lang
        // parameter is expected here, unlike the team page's address.
        val activity = open(R.id.navigation_web_view, bundleOf("key_web_view_url" to "https://tournament.example/2023/stats?pool=A"))
        assertEquals("https://tournament.example/2023/stats?pool=A&webview=true", shadowOf(activity.requireViewById<WebView>(R.id.webView)).lastLoadedUrl)
    }

    @Test
    fun `the video archive shows a team's videos, and a tapped one plays`() {
        // Two videos, each with an empty related list.
        server.enqueue(MockResponse().setBody("""{"content":[{"id":5,"title":"Video 5","related":[]},{"id":6,"title":"Video 6","related":[]}]}"""))
        // The title argument names the screen and team_id picks whose videos are requested.
        val activity = open(R.id.rwc23VideoArchiveFragment, bundleOf("title" to "Ireland videos", "team_id" to "37"))

        assertTrue(activity.shows<Rwc23VideoArchiveFragment>())
        assertEquals("Ireland videos", activity.requireViewById<TextView>(R.id.titleView).text.toString())
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // The heading and the two videos, in place of the eight placeholders.
        await { list.adapter?.itemCount == 3 }
        // Row 2 is the second video, after the heading in row 0 and the first video in row 1.
        assertEquals("Video 6", list.text(2, R.id.tvVideoTitle))
        // team_id 37 is sent as the references parameter with the RUGBY_TEAM prefix.
        assertEquals("RUGBY_TEAM:37", server.takeRequest().requestUrl!!.queryParameter("references"))
        list.findViewHolderForAdapterPosition(1)!!.itemView.performClick()
        // The shadow records the started intent, so the player activity's class name can be read
        // without it running.
        assertEquals(PlatformVideoActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
    }

    @Test
    fun `the matches list shows the schedule by day, narrowed by an applied pool filter`() {
        // The upcoming Pool B match is listed first, but the completed Pool A match has the
        // smaller millis and shows first, each on its own day.
        serveMatches(
            """{"matches":[
               {"matchId":"2","eventPhase":"Pool B","status":"U","time":{"millis":1694264400000,"gmtOffset":0,"label":null},
                "venue":{"id":"2","name":"Bordeaux"},"teams":[{"id":"40","name":"Ireland"},{"id":"41","name":"Romania"}]},
               {"matchId":"1","eventPhase":"Pool A","status":"C","time":{"millis":1694199600000,"gmtOffset":0,"label":null},
                "venue":{"id":"1","name":"Stade de France"},"teams":[{"id":"37","name":"France"},{"id":"39","name":"New Zealand"}],"scores":[27,13]}]}"""
        )
        val activity = open(R.id.rwc23MatchesLandingFragment)

        assertTrue(activity.shows<Rwc23MatchesLandingFragment>())
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // A spacer, each day's heading and match, and the loading row at the end.
        await { list.adapter?.itemCount == 6 }
        // Row 1 is the first day's heading, the weekday written out.
        assertEquals("Friday", list.text(1, R.id.tvDay))
        // The completed match's two scores are joined with a spaced dash.
        assertEquals("27 - 13", list.text(2, R.id.tvScore))
        // Row 4 is the second day's match, after that day's heading in row 3.
        assertEquals("Ireland", list.text(4, R.id.tvHomeTeam))

        activity.requireViewById<View>(R.id.filterDialogButton).performClick()
        // The filter opens as a dialog, found through the shadow's latest dialog.
        val filters = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(R.id.recyclerView)
        filters.measure(0, 0)
        filters.layout(0, 0, 1080, 4000)
        // The Pool B button sits in row 1 of the dialog's own list.
        filters.findViewHolderForAdapterPosition(1)!!.itemView.requireViewById<View>(R.id.bPoolB).performClick()
        // Choosing a pool alone leaves the matches list unchanged.
        assertEquals(6, list.adapter!!.itemCount)
        activity.requireViewById<View>(R.id.applyButton).performClick()
        // Four rows after applying: the spacer, the Pool B day's heading, its match and the
        // loading row.
        assertEquals(4, list.adapter!!.itemCount)
        // Row 2 is now the Pool B match, with Romania as away team.
        assertEquals("Romania", list.text(2, R.id.tvAwayTeam))
    }

    @Test
    fun `in French the matches list's day heading shows the whole weekday`() {
        // The default locale is saved and put back in finally, so a failed assertion does not
        // leave French for other tests.
        val locale = Locale.getDefault()
        Locale.setDefault(Locale.FRENCH)
        try {
            // A single match with no event phase or venue.
            serveMatches(
                """{"matches":[{"matchId":"1","status":"C","time":{"millis":1694199600000,"gmtOffset":0,"label":null},
                   "teams":[{"id":"37","name":"France"},{"id":"39","name":"New Zealand"}],"scores":[27,13]}]}"""
            )
            val list = open(R.id.rwc23MatchesLandingFragment).requireViewById<RecyclerView>(R.id.recyclerView)
            // Four rows: the spacer, the day heading, the match and the loading row.
            await { list.adapter?.itemCount == 4 }
            // The French weekday is written out whole and in lower case.
            assertEquals("vendredi", list.text(1, R.id.tvDay))
        } finally {
            Locale.setDefault(locale)
        }
    }

    @Test
    fun `on the matches list a played match's Highlights plays its video, and an upcoming match's Predict opens the predictor page`() {
        // The highlights video references the RUGBY_MATCH with id 1, matching the completed
        // match's matchId.
        serveMatches(
            """{"matches":[
               {"matchId":"1","status":"C","time":{"millis":1694199600000,"gmtOffset":0,"label":null},"teams":[{"id":"37","name":"France"},{"id":"39","name":"New Zealand"}],"scores":[27,13]},
               {"matchId":"2","status":"U","time":{"millis":1694264400000,"gmtOffset":0,"label":null},"teams":[{"id":"40","name":"Ireland"},{"id":"41","name":"Romania"}]}]}""",
            """{"content":[{"id":77,"title":"France v New Zealand highlights","related":[],"references":[{"id":1,"type":"RUGBY_MATCH"}]}]}""",
        )
        val activity = open(R.id.rwc23MatchesLandingFragment)
        val list = activity.requireViewById<RecyclerView>(R.id.recyclerView)
        // The highlights come from a second request that may land after the schedule, so the wait
        // covers the action's label too, not only the row count.
        await { list.adapter?.itemCount == 6 && list.text(2, R.id.tvMatchAction) == "Highlights" }
        list.findViewHolderForAdapterPosition(2)!!.itemView.requireViewById<View>(R.id.tvMatchAction).performClick()
        val played = shadowOf(activity).nextStartedActivity
        assertEquals(PlatformVideoActivity::class.java.name, played.component?.className)
        // The extra carries the highlights content id; the default of 0 tells a missing extra
        // apart from 77.
        assertEquals(77L, played.getLongExtra("VIDEO_ID", 0))

        // Row 4 is the upcoming match, whose action reads Predict instead.
        assertEquals("Predict", list.text(4, R.id.tvMatchAction))
        list.findViewHolderForAdapterPosition(4)!!.itemView.requireViewById<View>(R.id.tvMatchAction).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // With the predictor switched off (no remote setting), the page opens in the app's web view.
        assertTrue(activity.shows<Rwc23WebViewFragment>())
        val page = shadowOf(activity.requireViewById<WebView>(R.id.webView)).lastLoadedUrl
        // startsWith lets any later parameters pass; the page address is the assertion message, so
        // a failure shows what was loaded. The match parameter is the upcoming match's matchId.
        assertTrue(page, page.startsWith("https://tournament.example/2023/predictor?match=2&webview=true"))
    }
}
