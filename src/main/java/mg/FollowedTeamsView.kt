/*
 * What FollowedTeamsPresenter drives: the team list and the continue button.
 */
package mg

import pa.Team2

interface FollowedTeamsView {
    fun setContinueEnabled(enabled: Boolean)
    fun showTeams(teams: Collection<Team2>, favouriteTeamId: String)
}
