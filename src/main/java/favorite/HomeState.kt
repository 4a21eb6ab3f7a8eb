package favorite

import app.refresh.UiState
import app.result2.ResultState
import app.team.TeamUiEntity

/**
 * The favourite-team screen: whether the teams are loading, the error of the load, the teams to
 * choose from, the team shown before a choice, and the id of the team chosen ("" for none).
 */
data class HomeState(
    val isLoading: Boolean,
    val error: ResultState?,
    val teams: List<TeamUiEntity>,
    val defaultTeam: TeamUiEntity,
    val selectedTeamId: String = "",
) : UiState
