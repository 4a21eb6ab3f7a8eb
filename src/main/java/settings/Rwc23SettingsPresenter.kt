package settings

import com.pl.library.cms.rugby.data.models.ranking.RankingsResponse
import com.pl.library.cms.rugby.data.network.RugbyApiService
import com.pl.rwc.core.settings.UserSettings
import com.pl.rwc.main.settings.rwc23.item.FavouriteTeamItem
import com.pl.rwc.main.settings.rwc23.item.Rwc23NotificationFollowedTeamItem
import com.xwray.groupie.Item
import javax.inject.Inject
import pa.loadRankedTeams
import retrofit2.Call

/**
 * The Rwc23 settings: the favourite team, the notification switches and the teams the user
 * follows (read from the ranked teams), each with its notifications while the general ones are on.
 */
class Rwc23SettingsPresenter @Inject constructor(
    private val view: Rwc23SettingsView,
    private val userSettings: UserSettings,
    private val rugbyApiService: RugbyApiService,
) {

    private var call: Call<RankingsResponse>? = null

    fun load() {
        view.setRefreshing(true)
        view.onFavouriteTeamAdded(userSettings.favouriteTeam)
        view.showNotifications(userSettings.generalNotifications, userSettings.teamNotifications)
        view.setRefreshing(false)
        call?.cancel()
        call = rugbyApiService.loadRankedTeams { teams ->
            val followed = userSettings.followedTeams
            view.showFavouriteTeams(teams.filter { it.id in followed }.map { it to userSettings.teamNotifications })
        }
    }

    fun detach() {
        call?.cancel()
        call = null
    }

    fun onItemClicked(item: Item<*>) {
        when {
            item is FavouriteTeamItem -> view.onEditTeamsClicked()
            item is Rwc23NotificationFollowedTeamItem && !item.isRemoved -> view.onFollowedTeamRemoved(item)
        }
    }

    fun onGeneralNotificationToggled(enabled: Boolean) {
        userSettings.generalNotifications = enabled
        view.setGeneralNotificationEnabled(enabled)
    }

    fun onTeamNotificationToggled(enabled: Boolean) {
        userSettings.teamNotifications = enabled
    }

    /** Keeps the teams of [items] that were not removed as the followed ones. */
    fun updateFollowedTeams(items: List<Rwc23NotificationFollowedTeamItem>) {
        userSettings.followedTeams = items.filterNot { it.isRemoved }.map { it.team.id }.toSet()
    }
}
