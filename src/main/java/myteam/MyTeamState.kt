package myteam

import teams.Team

/**
 * The My Team screen's state: the favourite team ([teamLogoUrl]) chosen among [widgetList];
 * [accountData] holds the account's data or the error of the last load.
 */
data class MyTeamState(
    val isAuthenticated: Boolean,
    val accountData: Any?,
    val widgetList: List<Team>,
    val teamLogoUrl: Team,
    val poolLabel: Team,
) {
    /** The favourite team, under the name the screen reads it by. */
    val team: Team get() = teamLogoUrl
}
