package app.main

import app.cache.AnalyticsProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.navigation.NavHostController
import app.tabs.TabStateHolder
import assets.TeamAsset
import assets.TeamTheme
import centre.MatchData
import com.telvidor.main.main.screens.MainNamViewModel
import com.telvidor.main.match_centre.screens.GarreMexViewModel
import events.MyTeamTabClicked
import extensions.isInHierarchy
import extensions.navigateTo
import garremex.GarreMexUiState
import menu.MenuItem
import stats.buildMatchStats
import tabs.Tab
import team.TeamGraph
import teams.Team
import timeline.MatchTimeline

/**
 * Handles a tab tap by re-rooting, prompting for a team, or navigating, then records the
 * selection.
 */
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
        val noFavoriteTeam = Team.NONE
        if (isCurrentTab) {
            // Re-selecting the current tab returns to its root screen unless it is already shown.
            val currentRoute = navController.currentDestination
            // With no current destination, nothing is navigated.
            if (currentRoute != null) {
                val screenClass = selectedTab.value.rootScreen::class
                if (!currentRoute.isInHierarchy(screenClass)) {
                    navController.navigate(route) {
                        // Popping inclusively to the tab's route before navigating to it again
                        // leaves a single fresh root entry instead of stacking copies.
                        popUpTo(p1.route) { inclusive = true }
                    }
                }
            }
        } else {
            // Without a favourite team, the Team tab opens the team menu instead of navigating,
            // but the tab is still marked selected below.
            if (uiState.value.favoriteTeam == noFavoriteTeam && route == TeamGraph) {
                callback.invoke(MenuItem.TEAM_MENU)
            } else {
                if (route == TeamGraph) {
                    // The favourite team is selected in the model before navigating, so the team
                    // screen opens on that team.
                    model.selectTeam(uiState.value.favoriteTeam.code)
                    val teamName = uiState.value.favoriteTeam.name
                    analyticsProvider.track(MyTeamTabClicked(teamName))
                }
                navController.navigateTo(route)
            }
        }

        if (uiState.value.favoriteTeam != noFavoriteTeam) {
            // This reads selectedTab before the selection is updated below. A refresh is skipped
            // when leaving the Team tab for another tab, and it only happens when a favourite team
            // exists.
            if (selectedTab.value != Tab.Team || p1 == Tab.Team) {
                model.refresh()
            }
        }
        TabStateHolder.setSelectedTab(p1)
    }
}

/**
 * Rebuilds the match-centre stats for the chosen team and clears any error and notice.
 */
class MatchStatsUpdate(
    val matchData: MatchData,
    val timeline: MatchTimeline,
    val assets: List<TeamAsset>,
    val model: GarreMexViewModel,
    val themes: List<TeamTheme>,
    val title: String
) : (GarreMexUiState) -> GarreMexUiState {
    override fun invoke(p1: GarreMexUiState): GarreMexUiState {
        val homeTeamId = model.homeTeamId
        val selectedTeamId = model.selectedTeamId
        val match = matchData.match
        val teams = matchData.teams
        // A missing venue or missing details gives an empty venue name.
        val venue = matchData.details.firstOrNull()?.info?.venue
        val venueName = if (venue != null) venue.name else ""
        val events = timeline.events
        val assetImages = assets
            .filter { asset ->
                asset.teams.map { it.teamId }.contains(if (selectedTeamId.isEmpty()) homeTeamId else selectedTeamId)
            }
            .mapNotNull { it.imageUrl }
        // These calls assume at least two entries in teams, with first as one side and last as the
        // other. An empty list throws NoSuchElementException, and a single entry makes both sides
        // the same team.
        val firstGeneral = GarreMexViewModel.toStatRows(teams.first().team.id, teams.first().stats.general)
        val lastGeneral = GarreMexViewModel.toStatRows(teams.last().team.id, teams.last().stats.general)
        val firstAttack = GarreMexViewModel.toStatRows(teams.first().team.id, teams.first().stats.attack)
        val lastAttack = GarreMexViewModel.toStatRows(teams.last().team.id, teams.last().stats.attack)
        val firstDefence = GarreMexViewModel.toStatRows(teams.first().team.id, teams.first().stats.defence)
        val lastDefence = GarreMexViewModel.toStatRows(teams.last().team.id, teams.last().stats.defence)
        val firstDiscipline = GarreMexViewModel.toStatRows(teams.first().team.id, teams.first().stats.discipline)
        val lastDiscipline = GarreMexViewModel.toStatRows(teams.last().team.id, teams.last().stats.discipline)
        val theme = themes
            .filter { teamTheme ->
                teamTheme.teams.map { it.teamId }.contains(if (selectedTeamId.isEmpty()) homeTeamId else selectedTeamId)
            }
            .firstOrNull()
        return p1.copy(
            error = null,
            stats = buildMatchStats(
                match,
                title,
                venueName,
                events,
                firstGeneral,
                lastGeneral,
                firstAttack,
                lastAttack,
                firstDefence,
                lastDefence,
                firstDiscipline,
                lastDiscipline,
                assetImages,
                theme ?: TeamTheme.Default
            ),
            notice = null
        )
    }
}
