/*
 * Launches the main activity on a match deep link, with the rugby API and website settings
 * pointing at a mock server. The server's dispatcher answers only the match's summary and stats
 * paths. The test reads the Compose semantics texts and taps tab titles in order: Stats, Insights,
 * Info, then Timeline. Before asserting on each page it waits for one text that only appears once
 * that page's data has arrived. Timeline is checked through the URL last loaded by the WebView
 * found in the window's view tree, not through semantics.
 */
package app.match

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import com.telvidor.main.main.MainActivity
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.LocalCms
import testing.await
import testing.nodes

/**
 * The match centre (the home graph's match-centre graph in the main activity's host) and its tabs over the match: the
 * line-ups, info, stats and insights pages from the local rugby API, the timeline page from the local site.
 */
@RunWith(RobolectricTestRunner::class)
class MatchCentreTabsTest {
    @get:Rule
    val cms = LocalCms()
    /**
     * A single server answers both the API and the site, each under its own path prefix.
     */
    private val server = MockWebServer()

    @After
    fun stop() {
        // Pending main-thread work is drained before the server goes away.
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    /**
     * Walks the view tree depth first, children in index order, and returns the first WebView it
     * finds, or null if there is none.
     */
    private fun webView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { webView(view.getChildAt(it)) }
        else -> null
    }

    @Test
    fun aMatchLinkOpensTheMatchCentreWhoseTabsShowTheMatchsLineupsDetailsTimelineStatsAndInsights() {
        server.dispatcher = object : Dispatcher() {
            // Routing is by substring of the path, and any other request gets a 404.
            override fun dispatch(request: RecordedRequest) = if (request.path!!.contains("/match/m1/summary")) {
                // France (t1) is listed first and scores 27 to Fiji's 12. Fiji's team performance
                // is listed before France's, yet Insights shows "88 - 71", so the home-first order
                // follows the team id, not the list order. The Chile impact player belongs to
                // neither team. The scoring entries are counted: France has Try 3, Con 3, Pen 2;
                // Fiji has Try 2, Con 1 and no Pen key, which is shown as 0.
                MockResponse().setBody("""{"match":{"matchId":"m1","status":"COMPLETED","attendance":78000,""" +
                    """"venue":{"name":"Stade de France","city":"Saint-Denis"},""" +
                    """"teams":[{"id":"t1","name":"France"},{"id":"t2","name":"Fiji"}],"scores":[27,12],""" +
                    """"events":[{"teamPerformances":[{"teamId":"t2","totalPerformanceScore":71,"rankingPoints":80,"winRatio":"0.6","momentumScore":"0.9"},""" +
                    """{"teamId":"t1","totalPerformanceScore":88,"rankingPoints":87,"winRatio":"0.8","momentumScore":"1.2"}],""" +
                    """"impactPlayers":[{"position":1,"personName":"A. Dupont","teamId":"t1","teamName":"France","total":42},""" +
                    """{"position":2,"personName":"B. Other","teamId":"t9","teamName":"Chile","total":40}]}]},""" +
                    """"teams":[{"teamList":{"list":[{"player":{"name":{"display":"C. Baille"}},"number":"1","positionLabel":"Prop"}]},""" +
                    """"scoring":{"Try":[{},{},{}],"Con":[{},{},{}],"Pen":[{},{}]}},""" +
                    """{"teamList":{"list":[{"player":{"name":{"display":"E. Mawi"}},"number":"1","positionLabel":"Prop"}]},""" +
                    """"scoring":{"Try":[{},{}],"Con":[{}]}}],""" +
                    """"officials":[{"official":{"name":{"display":"A. Referee"}},"position":"Referee"}]}""")
            } else if (request.path!!.contains("/match/m1/stats")) {
                // The first team's cards are yellow 1 and red 0; the second's are yellow 2 and red
                // 1. That gives "1 - 2" and "0 - 1".
                MockResponse().setBody("""{"teamStats":[{"stats":{"YellowCards":1,"RedCards":0}},{"stats":{"YellowCards":2,"RedCards":1}}]}""")
            } else MockResponse().setResponseCode(404)
        }
        val context = ApplicationProvider.getApplicationContext<Context>()
        // commit writes synchronously, so the activity reads these URLs at launch. WEBSITE has any
        // trailing slash trimmed, so the expected Timeline URL joins it with a single slash.
        context.getSharedPreferences("settings", Context.MODE_PRIVATE).edit().putString("RUGBY_API", server.url("/api").toString())
            .putString("WEBSITE", server.url("/site").toString().trimEnd('/')).commit()
        // The link carries the match id m1, which the summary and stats paths match.
        val intent = Intent(context, MainActivity::class.java).setData(Uri.parse("rwc25:///m1/b/t/h"))
        val activity = Robolectric.buildActivity(MainActivity::class.java, intent).setup().get()
        // Flattens each node's Text list; nodes without Text contribute nothing.
        fun texts() = nodes(activity).flatMap { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Finds the first node showing the tab title, then climbs from it through its parents to
        // the first node with an OnClick action and invokes that action. It throws if no such node
        // exists.
        fun open(tab: String) = nodes(activity).first { node -> node.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == tab } }
            .let { title -> generateSequence(title) { it.parent }.first { it.config.getOrNull(SemanticsActions.OnClick) != null } }
            .config[SemanticsActions.OnClick].action!!.invoke()
        // The score appears once the summary has been decoded.
        await { "27 - 12" in texts() }
        // The tabs over the match, the first page (line-ups) shown.
        assertTrue(texts().toString(), texts().containsAll(listOf("Line-ups", "Timeline", "Info", "Stats", "Insights")))
        // The venue only appears after the Info tab is opened.
        assertTrue("Stade de France, Saint-Denis" !in texts())
        // The line-ups page: each team over its players (the rugby API's summary).
        await { "1 E. Mawi, Prop" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("France", "1 C. Baille, Prop", "Fiji")))
        // The stats page: home against away, the summary's scoring and the match stats' cards.
        open("Stats")
        // Waits for the card values too, since they come from the second request (stats), not the
        // summary.
        await { "Red cards" in texts() && "0 - 1" in texts() }
        // Each pair is home then away, for example Tries 3 - 2 and Penalties 2 - 0. Drop goals has
        // no entries on either side and gives 0 - 0.
        assertTrue(texts().toString(), texts().containsAll(listOf("France - Fiji", "Tries", "3 - 2", "Conversions", "3 - 1",
            "Penalties", "2 - 0", "Drop goals", "0 - 0", "Yellow cards", "1 - 2", "Red cards", "0 - 1")))
        // The insights page: the teams' performance in the event, home against away, and their impact players.
        open("Insights")
        await { "Impact players" in texts() }
        assertTrue(texts().toString(), texts().containsAll(listOf("Performance score", "88 - 71", "Ranking points", "87 - 80",
            "Win ratio", "0.8 - 0.6", "Momentum", "1.2 - 0.9", "1. A. Dupont, France: 42")))
        // The impact player whose team is in neither side of the match is left out.
        assertTrue(texts().none { "B. Other" in it })
        open("Info")
        await { "Stade de France, Saint-Denis" in texts() }
        // An attendance of 78000 is shown with digit grouping as "78,000".
        assertTrue(texts().toString(), texts().containsAll(listOf("Venue", "Stade de France, Saint-Denis", "Referee", "A. Referee", "Attendance", "78,000")))
        // The Timeline tab loads the match's timeline web page from the site the WEBSITE setting names: the Prod
        // path (no environment stored), the device's language, the light theme.
        open("Timeline")
        // Waits until a WebView exists and has loaded some URL.
        await { webView(activity.window.decorView)?.let { shadowOf(it).lastLoadedUrl } != null }
        // The full URL is compared, so the query and the #timeline fragment must match exactly.
        assertEquals(
            server.url("/site").toString().trimEnd('/') + "/2027/en/webviews/match-centre/m1?themeMode=light#timeline",
            shadowOf(webView(activity.window.decorView)!!).lastLoadedUrl,
        )
    }
}
