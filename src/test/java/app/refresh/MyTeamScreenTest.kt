/*
 * Drives the Team tab's Compose screen inside a bare Robolectric activity and checks what it shows
 * through the merged semantics tree. Each test first calls rugbyApi, which points the rugby API
 * setting at a local MockWebServer, sets the event to e7 and queues one teams response. The
 * screen's or view model's load then hits that server, and the recorded path proves which event
 * and language were asked for. The main looper is idled by hand after each setContent or click,
 * because Robolectric runs posted work only when told to. The server and the environment property
 * are per-test state that stop() resets after each test.
 */
package app.refresh

import android.content.Context
import android.os.Looper
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import java.time.Duration
import java.util.concurrent.TimeUnit
import com.telvidor.main.team.screens.tabs.MyTeamLatestTabNamViewModel
import myteam.MyTeamEffect
import myteam.MyTeamEvent
import myteam.MyTeamState
import myteamlatest.MyTeamLatestState
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfig
import session.SessionStore
import teams.Team
import testing.root

/**
 * The Team tab's screen on the view model the activity's factory builds: it loads the event's
 * teams; without a favourite team it asks for one, and the tap opens the team selection. With
 * one, its tabs lead to the teams, a tap on one choosing it; the team's page shows the latest page
 * the factory's view model loads, above the tickets button.
 */
@RunWith(RobolectricTestRunner::class)
class MyTeamScreenTest {
    /**
     * Shared by all three tests through rugbyApi; stop() shuts it down after each one.
     */
    private val server = MockWebServer()

    @After
    fun stop() {
        // The property is JVM-wide, so leaving e7 set would make later tests in the same process
        // ask for that event.
        System.clearProperty(RemoteConfig.ENVIRONMENT_PROPERTY)
        server.shutdown()
    }

    /** The rugby API setting pointed at [server], which answers the event e7's teams with [body]. */
    private fun rugbyApi(body: String) {
        // commit() writes synchronously, unlike apply(), so the setting is stored before the
        // activity or view model reads it.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("RUGBY_API", server.url("/api").toString()).commit()
        // The event id ends up in the request path the tests check, e.g.
        // /api/rugby/v3/event/e7/teams?language=en.
        System.setProperty(RemoteConfig.ENVIRONMENT_PROPERTY, "e7")
        // One response is queued per call, matching the single teams request each test makes.
        server.enqueue(MockResponse().setHeader("Content-Type", "application/json").setBody(body))
    }

    @Test
    fun withoutAFavouriteTeamTheTapOpensTheTeamSelection() {
        // With no teams loaded, the screen shows only the prompt, which single{} below requires to
        // be the one clickable node.
        rugbyApi("""{"teams":[]}""")
        val effects = mutableListOf<Any?>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // Every effect the screen raises is collected; the test expects exactly one.
        activity.setContent { MyTeamScreen({ effects += it }) }
        // Runs the composition and the load it starts, so the request has reached the server
        // before takeRequest.
        shadowOf(Looper.getMainLooper()).idle()
        // takeRequest waits up to 5 seconds and returns null on timeout, so a missing request
        // fails at the !! rather than hanging.
        assertEquals("/api/rugby/v3/event/e7/teams?language=en", server.takeRequest(5, TimeUnit.SECONDS)!!.path)

        // true asks for the merged tree, so a button's text and its click action sit on the same
        // node.
        val nodes = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        val prompt = nodes.single { it.config.getOrNull(SemanticsActions.OnClick) != null }
        assertEquals(listOf("Choose your favourite team"), prompt.config[SemanticsProperties.Text].map { it.text })
        // The click action is invoked directly rather than through a touch event.
        prompt.config[SemanticsActions.OnClick].action!!.invoke()
        // Advancing the clock by a second lets delayed work run before the effect is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(listOf(MyTeamEffect.OpenTeamSelection), effects)
    }

    @Test
    fun theTeamsTabListsTheTeamsAndATapChoosesOne() {
        rugbyApi("""{"teams":[]}""")
        val fiji = Team("1", "FIJ", "Fiji")
        // Built by hand, so no view model is involved and what is drawn depends only on this
        // state.
        val state = MyTeamState(true, null, listOf(fiji, Team("2", "JPN", "Japan")), fiji, Team.EMPTY)
        val actions = mutableListOf<MyTeamEvent>()
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        activity.setContent { ThemedScreen(state) { actions += it } }
        // Each idle advances the main looper's clock by one second.
        val idle = { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) }
        idle()
        fun clickable(text: String) = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            .single { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().any { it.text == text } && n.config.getOrNull(SemanticsActions.OnClick) != null }
            .config[SemanticsActions.OnClick].action!!
        // Japan is reached through the prompt, so it is clicked only after the prompt's page is
        // shown.
        clickable("Choose your favourite team").invoke()
        idle()
        // single{} fails if Japan's text appears on more than one clickable node.
        clickable("Japan").invoke()
        // The event carries Japan's id, 2, not its name.
        assertEquals(listOf(MyTeamEvent.TeamSelected("2")), actions)
    }

    @Test
    fun theTeamsPageShowsTheLatestPageItsViewModelLoads() {
        // This response names the event and one team, Wales, which the latest page must show.
        rugbyApi("""{"event":{"id":"e7"},"teams":[{"id":"2","name":"Wales","abbreviation":"WAL"}]}""")
        val fiji = Team("1", "FIJ", "Fiji")
        val activity = Robolectric.buildActivity(ComponentActivity::class.java).setup().get()
        // The view model the page will take from the activity's factory, loaded before the page is drawn.
        val factory = SessionStore.viewModelFactory(activity, activity.defaultViewModelProviderFactory)
        // The provider keeps the instance in the activity's store, so the page asking with the
        // same owner and factory later gets this already loaded one.
        val viewModel = ViewModelProvider(activity, factory)[MyTeamLatestTabNamViewModel::class.java]
        val deadline = System.currentTimeMillis() + 5000
        // Polls every 20 ms for up to 5 seconds; sleeping lets work on other threads progress and
        // idling runs what they post to the main looper.
        while ((viewModel.currentState as MyTeamLatestState).isLoading && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("/api/rugby/v3/event/e7/teams?language=en", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // Content is set only after the load, so the page draws the loaded state.
        activity.setContent { ThemedScreen(MyTeamState(true, null, listOf(fiji), fiji, Team.EMPTY)) {} }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val texts = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            .flatMap { n -> n.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } }
        // Filtering to the three expected texts ignores all other text while still checking their
        // order: the team name, then the Latest tab, then Tickets.
        assertEquals(listOf("Wales", "Latest", "Tickets"), texts.filter { it in setOf("Wales", "Latest", "Tickets") })
    }
}
