package mg

import com.pl.library.cms.rugby.data.models.ranking.RankingsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.settings.UserSettings
import com.pl.rwc.core.util.Logger
import com.xwray.groupie.Item
import javax.inject.Inject
import ng.FollowedTeamItem
import onboarding.OnBoardingPresenter
import pa.Team2
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * The on-boarding's followed-teams step: lists the teams by name with the favourite team followed;
 * tapping a team other than the favourite follows or unfollows it;
 * continue, allowed while some team is followed, saves them and moves the on-boarding on.
 */
class FollowedTeamsPresenter @Inject constructor(
    private val view: FollowedTeamsView,
    private val rugbyApiService: RugbyApiService,
    private val userSettings: UserSettings,
    private val flow: OnBoardingPresenter,
) {

    private var call: Call<RankingsResponse>? = null
    private val followed = mutableSetOf<String>()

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
                    val favouriteId = userSettings.favouriteTeam.id?.toString().orEmpty()
                    followed.clear()
                    if (teams.any { it.id == favouriteId }) followed += favouriteId
                    view.showTeams(teams, favouriteId)
                    view.setContinueEnabled(followed.isNotEmpty())
                }

                override fun onFailure(call: Call<RankingsResponse>, t: Throwable) {
                    if (!call.isCanceled) Logger.debug("Teams not loaded: $t")
                }
            })
        }
    }

    fun onItemClicked(item: Item<*>) {
        if (item !is FollowedTeamItem || item.isFavourite) return
        if (!followed.remove(item.team.id)) followed += item.team.id
        item.followed = item.team.id in followed
        item.notifyChanged()
        view.setContinueEnabled(followed.isNotEmpty())
    }

    fun onContinue() {
        if (followed.isEmpty()) return
        userSettings.followedTeams = followed.toSet()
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
