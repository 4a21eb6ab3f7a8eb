/*
 * Team selection screen state: a loading flag, an optional error, the team list, and the favourite
 * and selected teams, which are never null.
 */
package app.teamselection

import app.refresh.PromoStateContract
import app.result2.ResultState
import app.team.TeamUiEntity

data class TeamState(
    val isLoading: Boolean,
    val error: ResultState?,
    val teams: List<TeamUiEntity>,
    val favouriteTeam: TeamUiEntity,
    val selectedTeam: TeamUiEntity
) : PromoStateContract
