/*
 * Screen contract for the teams landing: showing rankings, opening a team's profile and toggling
 * refresh.
 */
package com.pl.rwc.teams.landing

import com.pl.rwc.core.data.entity.TeamRankingEntity

interface TeamsLandingView {
    fun showTeamRankings(teamRankingEntity: Collection<TeamRankingEntity>)
    fun openTeamProfile(teamId: Long, teamName: String)
    fun setRefreshing(refreshing: Boolean)
}
