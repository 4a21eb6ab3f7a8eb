/*
 * What EditTeamPresenter calls on its screen; favouriteTeamId is empty when no team is the
 * favourite.
 */
package vd

import pa.Team

interface EditTeamView {
    fun showTeams(teams: Collection<Team>, favouriteTeamId: String)
    fun clearSelection()
    fun selectTeam(team: Team)
    fun navigateBack()
}
