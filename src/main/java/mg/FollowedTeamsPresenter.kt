package mg

import com.pl.library.cms.rugby.data.models.ranking.RankingsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.settings.UserSettings
import com.xwray.groupie.Item
import javax.inject.Inject
import ng.FollowedTeamItem
import onboarding.OnBoardingPresenter
import pa.Team2
import pa.loadRankedTeams
import retrofit2.Call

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
        call = rugbyApiService.loadRankedTeams { teams ->
            val favouriteId = userSettings.favouriteTeam.id?.toString().orEmpty()
            followed.clear()
            if (teams.any { it.id == favouriteId }) followed += favouriteId
            view.showTeams(teams, favouriteId)
            view.setContinueEnabled(followed.isNotEmpty())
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
}
