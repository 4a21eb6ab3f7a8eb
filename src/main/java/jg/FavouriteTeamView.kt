/*
 * What FavouriteTeamPresenter drives: showing the teams, and choosing or clearing one.
 */
package jg

import pa.Team2

interface FavouriteTeamView {
    fun showTeams(teams: Collection<Team2>, favouriteTeamId: String)
    fun onNoTeamSelected()
    fun onTeamSelected(team: Team2)
}
