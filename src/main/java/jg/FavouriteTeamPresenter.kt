package jg

import com.pl.library.cms.rugby.data.models.ranking.RankingsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.data.model.FavouriteTeam
import com.pl.rwc.core.settings.UserSettings
import com.pl.rwc.core.util.Logger
import com.xwray.groupie.Item
import javax.inject.Inject
import kg.TeamItem
import onboarding.OnBoardingPresenter
import pa.Team2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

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
        call = rugbyApiService.getTeamRankings(SPORT).also {
            it.enqueue(object : Callback<RankingsResponse> {
                override fun onResponse(call: Call<RankingsResponse>, response: Response<RankingsResponse>) {
                    val entries = response.body()?.entries
                    if (entries == null) {
                        Logger.debug("Teams not loaded: HTTP ${response.code()}")
                        return
                    }
                    val teams = entries.mapNotNull { ranking ->
                        val team = ranking.team ?: return@mapNotNull null
                        Team2(team.id, team.name.orEmpty())
                    }.sortedBy { it.name }
                    val favouriteId = userSettings.favouriteTeam.id?.toString()?.takeIf { id -> teams.any { it.id == id } }
                    selected = teams.firstOrNull { it.id == favouriteId }
                    view.showTeams(teams, favouriteId.orEmpty())
                }

                override fun onFailure(call: Call<RankingsResponse>, t: Throwable) {
                    if (!call.isCanceled) Logger.debug("Teams not loaded: $t")
                }
            })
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

    private companion object {
        /** Men's rugby union. */
        const val SPORT = "mru"
    }
}
