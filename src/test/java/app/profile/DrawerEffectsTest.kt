package app.profile

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import androidx.lifecycle.ViewModelProvider
import app.main.MainNamState
import app.navigation7.Destination
import com.telvidor.main.main.screens.MainNamViewModel
import java.time.Duration
import menu.MainNamAction
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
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

    @get:org.junit.Rule
    val team = testing.FavouriteTeam()

    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

    @Test
    fun theTeamScreensTeamChoiceOpensTheMenusTeamPageAndClosingTheMenuClosesTheDrawer() {
        val activity = team.launch()
        val viewModel = ViewModelProvider(activity)[MainNamViewModel::class.java]
        val state = { viewModel.state as MainNamState }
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
