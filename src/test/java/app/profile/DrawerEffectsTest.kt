package app.profile

import android.content.Context
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import androidx.test.core.app.ApplicationProvider
import app.main.MainNamState
import app.navigation.MainTab
import app.navigation7.Destination
import app.tabs.setSelectedTab
import com.telvidor.main.main.MainActivity
import com.telvidor.main.main.screens.MainNamViewModel
import java.time.Duration
import menu.MainNamAction
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import remoteconfig.RemoteConfig
import app.refresh.RefreshViewModel
import myteam.MyTeamEvent
import testing.find
import testing.root

/**
 * The main screen's drawer effects: the Team tab's screen's team choice (its effect through app/player's
 * EffectHandler, kind 1) opens the menu's team page; closing the menu (CloseDrawer, through
 * [ProfileEffectHandler], kind 2) closes the drawer.
 */
@RunWith(RobolectricTestRunner::class)
class DrawerEffectsTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    private val server = MockWebServer()

    @After
    fun stop() {
        shadowOf(Looper.getMainLooper()).idle()
        System.clearProperty(RemoteConfig.ENVIRONMENT_PROPERTY)
        server.shutdown()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun theTeamScreensTeamChoiceOpensTheMenusTeamPageAndClosingTheMenuClosesTheDrawer() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest) = MockResponse().setBody(
                """{"event":{"id":"e7"},"teams":[{"id":"1","name":"Fiji","abbreviation":"FIJ"}]}""")
        }
        System.setProperty(RemoteConfig.ENVIRONMENT_PROPERTY, "e7")
        ApplicationProvider.getApplicationContext<Context>().getSharedPreferences("settings", Context.MODE_PRIVATE)
            .edit().putString("RUGBY_API", server.url("/api").toString()).putString("favorite_team", "1").commit()
        setSelectedTab(MainTab.Explore)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val viewModel = ViewModelProvider(activity)[MainNamViewModel::class.java]
        val state = { viewModel.state as MainNamState }
        val deadline = System.currentTimeMillis() + 5000
        while (state().favoriteTeam.name != "Fiji" && System.currentTimeMillis() < deadline) {
            Thread.sleep(20)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // The tab bar's third tab opens the Team graph's screen (PulseLiveNavComposable: MyTeamScreen).
        root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }[2]
            .config[SemanticsActions.OnClick].action!!.invoke()
        idle()
        val teamScreen = find(activity.viewModelStore, Class.forName("com.telvidor.main.team.screens.MyTeamViewModel"))
        @Suppress("UNCHECKED_CAST")
        (teamScreen as RefreshViewModel<*, MyTeamEvent>).dispatch(MyTeamEvent.ChangeTeamClicked)
        idle()
        assertEquals(Destination.TEAM_MENU, state().menuType)

        // The drawer opens on the team page (its sheet offers to dismiss it); the view model drops an
        // action within 300 ms of the last one, so the menu's close comes after that.
        fun drawerOpen() = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            .any { it.config.contains(SemanticsActions.Dismiss) }
        fun waitFor(done: () -> Boolean): Boolean {
            repeat(20) { if (done()) return true; Thread.sleep(50); shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200)) }
            return done()
        }
        assertTrue(waitFor { drawerOpen() })
        waitFor { false }
        viewModel.dispatch(MainNamAction.CloseClicked)
        assertTrue(waitFor { !drawerOpen() })
    }
}
