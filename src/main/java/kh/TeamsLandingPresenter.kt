package kh

import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.entity.TeamRankingEntity
import com.xwray.groupie.Item

/**
 * The Rwc23 teams list: the world rankings as the teams landing loads them; a tapped team opens
 * its page on the tournament's site.
 */
class TeamsLandingPresenter(private val view: TeamsLandingView, rugbyApiService: RugbyApiService) {

    private val rankings = com.pl.rwc.teams.landing.TeamsLandingPresenter(
        object : com.pl.rwc.teams.landing.TeamsLandingView {
            override fun showTeamRankings(teamRankingEntity: Collection<TeamRankingEntity>) =
                view.showTeamRankings(teamRankingEntity)

            override fun openTeamProfile(teamId: Long, teamName: String) = view.openTeamWebView(teamId.toString(), teamName)

            override fun setRefreshing(refreshing: Boolean) = view.setLoading(refreshing)
        },
        rugbyApiService,
    )

    fun load() = rankings.load()

    fun onItemClicked(item: Item<*>) = rankings.onItemClicked(item)

    fun onViewDestroyed() = rankings.unload()
}
