/*
 * Each test points the CMS setting at a mock server and selects the Explore tab, then launches the
 * main activity with or without a deep link. It either taps a tab-bar tab or lets the link
 * navigate. The loaded helper finds the given view model in the activity's store and reads its
 * items' titles. Because the dispatcher echoes the requested screen identifier as the title,
 * comparing those titles with a destination's route checks which screen was asked for. The
 * selected tab is global state, which is why start resets it.
 */
package app.navigation.destinations

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.test.core.app.ApplicationProvider
import app.nam.BaseData
import app.navigation.MainTab
import app.navigation7.BaseViewModel
import app.tabs.selectedTabState
import app.tabs.setSelectedTab
import com.telvidor.main.main.MainActivity
import com.telvidor.main.matches.screens.MatchesViewModel
import com.telvidor.main.matches.screens.tabs.PoolsTabNamViewModel
import com.telvidor.main.play.screens.PlayViewModel
import java.time.Duration
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import screens.ScreenProvider
import testing.find
import testing.root

/**
 * The screens that the analytics destinations name, reached through the main screen's navigation:
 * the CMS (a local server) answers each screen query with one widget titled by the screen asked for,
 * so the screen a destination opens has loaded the destination's screen once its widget bears that
 * screen's route.
 */
@RunWith(RobolectricTestRunner::class)
class DestinationsTest {
    private val server = MockWebServer()

    @Before
    fun start() {
        // The regex takes the first "identifier" string value in the request body. If it finds
        // none, the text "null" is interpolated into the reply.
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val screen = Regex("\"identifier\":\"([^\"]+)\"").find(request.body.readUtf8())?.groupValues?.get(1)
                return MockResponse().setHeader("Content-Type", "application/json").setBody(
                    """{"data":{"screen":{"id":"p","identifier":"$screen","properties":null,"widgets":[""" +
                        """{"id":"w","identifier":"detailed-promo-carousel","version":1,"title":"$screen","properties":[]}]}}}""")
            }
        }
        // commit writes synchronously, before the activity reads the setting.
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("CMS", server.url("/cms").toString()).commit()
        // Resets the shared selected tab to Explore before each test. The knockouts test checks
        // that it moved away from Explore.
        setSelectedTab(MainTab.Explore)
    }

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        server.shutdown()
    }

    /**
     * A null link gives an intent with no data.
     */
    private fun launch(link: String?) = Robolectric.buildActivity(MainActivity::class.java,
        Intent(ApplicationProvider.getApplicationContext(), MainActivity::class.java).setData(link?.let(Uri::parse))).setup().get()

    /**
     * Picks the Role.Tab nodes of the merged semantics tree by the tab's ordinal, so the bar's
     * order has to match MainTab's order.
     */
    private fun MainActivity.tap(tab: MainTab) = root(window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
        .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }[tab.ordinal].config[SemanticsActions.OnClick].action!!.invoke()

    /** The widgets' titles of the screen that [model] (built for the shown destination) loaded. */
    private fun MainActivity.loaded(model: Class<out BaseViewModel>): List<String>? {
        // Gives null while the view model has not been created yet.
        fun titles() = find(viewModelStore, model)?.state?.items?.map { (it as BaseData).coreData.title }
        // Up to 50 rounds, each sleeping 20 ms and advancing the looper by 100 ms. Once titles
        // appear, the remaining rounds do nothing.
        repeat(50) { if (titles().isNullOrEmpty()) { Thread.sleep(20); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) } }
        return titles()
    }

    /**
     * The route is wrapped in a one-element list, the same shape that loaded returns.
     */
    private val ScreenProvider.screenRoute get() = listOf(screen.route)

    @Test
    fun theTabBarsMatchesAndPlayTabsLoadTheScheduleAndPlayScreens() {
        val activity = launch(null)
        activity.tap(MainTab.Matches)
        assertEquals(ScheduleDestination.INSTANCE.screenRoute, activity.loaded(MatchesViewModel::class.java))
        activity.tap(MainTab.Play)
        assertEquals(PlayDestination.INSTANCE.screenRoute, activity.loaded(PlayViewModel::class.java))
    }

    @Test
    fun thePoolsLinkLoadsThePoolsScreen() {
        assertEquals(PoolsDestination.INSTANCE.screenRoute, launch("telvidor://matchespools").loaded(PoolsTabNamViewModel::class.java))
    }

    @Test
    fun theKnockoutsLinkShowsTheMatchesTabWithTheKnockoutsScreen() {
        val activity = launch("telvidor://matchesknockouts")
        assertEquals(KnockoutsDestination.INSTANCE.screenRoute, activity.loaded(PoolsTabNamViewModel::class.java))
        // Following the link also switched the shared selected tab from Explore to Matches.
        assertEquals(MainTab.Matches, selectedTabState.value)
    }
}
