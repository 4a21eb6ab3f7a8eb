/*
 * Builds the items of an adaptive navigation suite, one for each allowed entry of navigationTabs,
 * and is applied as the suite's content lambda. Each call reads uiState once to decide which tabs
 * are hidden and which team icon to show. It creates a single TabClickHandler that every item's
 * click, icon and label go through. Whether an item is selected comes from comparing its tab with
 * selectedTab, and that also picks its accent colour.
 */
package app.main

import app.cache.AnalyticsProvider
import androidx.compose.material3.adaptive.navigationsuite.NavigationSuiteScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.navigation.NavHostController
import app.screens.TabIcon
import app.screens.TabLabel
import com.telvidor.main.main.screens.MainNamViewModel
import menu.MenuItem
import tabs.Tab
import tabs.navigationTabs
import theme.compactUnselectedTabColor
import theme.unselectedTabColor

class NavigationItems(
    val isCompact: Boolean,
    val interactionSource: d0.j_2,
    val selectedColor: Color,
    val uiState: MutableState<MainNamState>,
    val selectedTab: State<Tab>,
    val navController: NavHostController,
    val scaffoldState: (MenuItem) -> Unit,
    val viewModel: MainNamViewModel,
    val analyticsProvider: AnalyticsProvider
) : (NavigationSuiteScope) -> Unit {
    override fun invoke(p1: NavigationSuiteScope) {
        // The flags and icon are taken from this snapshot, so a later state change applies only on
        // the next invoke.
        val state = uiState.value
        val isMyTeamsEnabled = state.isMyTeamsEnabled
        val isPlayZoneEnabled = state.isPlayZoneEnabled
        val teamIcon = state.favoriteTeam.iconRes
        // One handler is shared by all items on this call.
        val onTabClick = TabClickHandler(
            navController = navController,
            selectedTab = selectedTab,
            callback = scaffoldState,
            model = viewModel,
            analyticsProvider = analyticsProvider,
            uiState = uiState
        )
        for (route in navigationTabs) {
            // Team is skipped when my teams is disabled, and Play is skipped when the play zone is
            // disabled. Every other tab is always added.
            if ((!isMyTeamsEnabled) && route == Tab.Team) continue
            if ((!isPlayZoneEnabled) && route == Tab.Play) continue
            val selected = selectedTab.value == route
            // The same lambda goes to the icon and the label as well as onClick, so a tap on any
            // of them handles the tab the same way.
            val marker = { onTabClick(route) }

            // A selected tab always uses selectedColor. An unselected tab takes the compact colour
            // only when isCompact is true, and unselectedTabColor otherwise.
            val accent = if (selected) {
                selectedColor
            } else if (isCompact) {
                compactUnselectedTabColor
            } else {
                unselectedTabColor
            }

            p1.item(
                selected = selected,
                onClick = { marker() },
                icon = { TabIcon(route, teamIcon, selected, interactionSource, marker, accent) },
                modifier = Modifier,
                label = { TabLabel(selected, interactionSource, marker, accent) }
            )
        }
    }
}
