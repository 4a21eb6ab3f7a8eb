/*
 * Handles a tap on a bottom bar tab. Tapping the current tab resets it to its root screen, and
 * tapping another tab navigates to it. If no favourite team is set, the Team tab opens the team
 * menu through callback instead. Afterwards the handler may refresh the view model, and it always
 * records the tapped tab in TabStateHolder. Every check reads selectedTab before setSelectedTab is
 * called at the end.
 */
package app.main

import app.cache.AnalyticsProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.tabs.TabStateHolder
import com.telvidor.main.main.screens.MainNamViewModel
import events.MyTeamTabClicked
import extensions.isInHierarchy
import extensions.navigateTo
import menu.MenuItem
import tabs.Tab
import tabs.rootScreen
import tabs.route
import team.TeamGraph
import app.team.TeamUiEntity

class TabClickHandler(
    val navController: NavHostController,
    val selectedTab: State<Tab>,
    val callback: (MenuItem) -> Unit,
    val model: MainNamViewModel,
    val analyticsProvider: AnalyticsProvider,
    val uiState: MutableState<MainNamState>
) : (Tab) -> Unit {
    override fun invoke(p1: Tab) {
        val route = p1.route
        val isCurrentTab = p1 == selectedTab.value
        // A favoriteTeam equal to TeamUiEntity.DEFAULT is treated as having no favourite team.
        val noFavoriteTeam = TeamUiEntity.DEFAULT
        if (isCurrentTab) {
            // Re-selecting the current tab returns to its root screen unless it is already shown.
            val currentRoute = navController.currentDestination
            // With no current destination, tapping the current tab does nothing.
            if (currentRoute != null) {
                val screenClass = selectedTab.value.rootScreen::class
                if (!currentRoute.isInHierarchy(screenClass)) {
                    // Popping up to the tab route inclusively removes that tab's entries, so its
                    // root is pushed fresh and not stacked on top of them.
                    navController.navigate(route) {
                        popUpTo(p1.route) { inclusive = true }
                    }
                }
            }
        } else {
            // Here the team menu opens instead of navigation, but the tab is still recorded at the
            // end.
            if (uiState.value.favoriteTeam == noFavoriteTeam && route == TeamGraph) {
                callback.invoke(MenuItem.TEAM_MENU)
            } else {
                if (route == TeamGraph) {
                    // Before navigating, the favourite team is selected in the view model and the
                    // tab click is tracked with the team name.
                    model.selectTeam(uiState.value.favoriteTeam.code)
                    val teamName = uiState.value.favoriteTeam.name
                    analyticsProvider.track(MyTeamTabClicked(teamName))
                }
                navController.navigateTo(route)
            }
        }

        if (uiState.value.favoriteTeam != noFavoriteTeam) {
            // Refresh is skipped only when moving from Team to another tab. For example, Team to
            // Matches does not refresh, while Matches to Team or Team to Team does.
            if (selectedTab.value != Tab.Team || p1 == Tab.Team) {
                model.refresh()
            }
        }
        // This runs on every path, including a re-tap that did not navigate and the team menu
        // case.
        TabStateHolder.setSelectedTab(p1)
    }
}
