package kh

import com.pl.rwc.core.data.entity.TeamRankingEntity

/** The Rwc23 teams list as [TeamsLandingPresenter] drives it. */
interface TeamsLandingView {
    fun showTeamRankings(teamRankingEntity: Collection<TeamRankingEntity>)
    fun setLoading(loading: Boolean)
    fun openTeamWebView(teamId: String, teamName: String)
}
