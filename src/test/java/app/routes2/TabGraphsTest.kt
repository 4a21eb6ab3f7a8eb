package app.routes2

import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getAllSemanticsNodes
import androidx.compose.ui.semantics.getOrNull
import app.navigation.MainTab
import app.tabs.selectedTabState
import com.telvidor.main.watch.screens.WatchViewModel
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import testing.find
import testing.root

/**
 * The main screen's tab graphs on app/routes2's and app/routes3's routes: with a favourite team the
 * Team tab opens its graph ([RootRoute]) on the team page ([TeamPageRoute], the team screen's view
 * model), and the Watch tab its graph ([app.routes3.RootDestination], whose first screen
 * [app.routes3.MainDestination] shows the Watch tabs).
 */
@RunWith(RobolectricTestRunner::class)
class TabGraphsTest {
    @get:org.junit.Rule
    val cms = testing.LocalCms()

    @get:org.junit.Rule
    val team = testing.FavouriteTeam()

    @Test
    fun theTeamAndWatchTabsOpenTheirGraphsFirstScreens() {
        val activity = team.launch()
        // The tab bar's five tabs, taken before the team screen adds its own tab row.
        val bar = root(activity.window.decorView)!!.semanticsOwner.getAllSemanticsNodes(true)
            .filter { it.config.getOrNull(SemanticsProperties.Role) == Role.Tab }
        fun tab(index: Int) = bar[index]
        val teamScreen = Class.forName("com.telvidor.main.team.screens.MyTeamViewModel")
        assertNull(find(activity.viewModelStore, teamScreen))

        tab(2).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotNull(find(activity.viewModelStore, teamScreen))

        // The tap navigates to the Watch graph (a route no graph holds would throw) and selects the tab.
        tab(3).config[SemanticsActions.OnClick].action!!.invoke()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertEquals(MainTab.Watch, selectedTabState.value)
        // Its first screen (MainDestination) shows the Watch tabs on their view model.
        assertNotNull(find(activity.viewModelStore, WatchViewModel::class.java))
    }
}
