package jg

import com.pl.library.cms.rugby.data.models.ranking.RankingsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.model.FavouriteTeam
import com.pl.rwc.core.settings.UserSettings
import com.xwray.groupie.Item
import javax.inject.Inject
import kg.TeamItem
import onboarding.OnBoardingPresenter
import pa.Team2
import pa.loadRankedTeams
import retrofit2.Call

/**
 * The on-boarding's favourite-team step: lists the teams by name with the saved favourite chosen;
 * tapping a team chooses it, tapping the chosen one clears the choice; continue saves the choice
 * and moves the on-boarding on.
 */
class FavouriteTeamPresenter @Inject constructor(
    private val view: FavouriteTeamView,
    private val rugbyApiService: RugbyApiService,
    private val userSettings: UserSettings,
    private val flow: OnBoardingPresenter,
) {

    private var call: Call<RankingsResponse>? = null
    private var selected: Team2? = null

    fun load() {
        call?.cancel()
        call = rugbyApiService.loadRankedTeams { teams ->
            val favouriteId = userSettings.favouriteTeam.id?.toString()?.takeIf { id -> teams.any { it.id == id } }
            selected = teams.firstOrNull { it.id == favouriteId }
            view.showTeams(teams, favouriteId.orEmpty())
        }
    }

    fun onItemClicked(item: Item<*>) {
        if (item !is TeamItem) return
        if (item.selected) {
            selected = null
            view.onNoTeamSelected()
        } else {
            selected = item.team
            view.onTeamSelected(item.team)
        }
    }

    fun onContinue() {
        val team = selected ?: return
        userSettings.favouriteTeam = FavouriteTeam(team.id.toLongOrNull(), team.name)
        flow.next()
    }

    fun onViewDestroyed() {
        call?.cancel()
        call = null
    }
}
