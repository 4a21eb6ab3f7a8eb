/*
 * The screen side of the Rwc23 settings presenter, which calls these methods to show the favourite
 * team, the notification switches and the followed teams.
 */
package settings

import com.pl.rwc.core.data.model.FavouriteTeam
import com.pl.rwc.main.settings.rwc23.item.Rwc23NotificationFollowedTeamItem
import pa.Team2

interface Rwc23SettingsView {
    fun onFavouriteTeamAdded(favouriteTeam: FavouriteTeam)
    fun showNotifications(generalNotificationsState: Boolean, teamNotificationsState: Boolean)
    /**
     * Each pair is a followed team and whether team notifications are on.
     */
    fun showFavouriteTeams(teams: List<Pair<Team2, Boolean>>)
    fun setGeneralNotificationEnabled(isEnabled: Boolean)
    fun setRefreshing(isRefreshing: Boolean)
    fun scrollToTop()
    fun onEditTeamsClicked()
    fun onFollowedTeamRemoved(item: Rwc23NotificationFollowedTeamItem)
}
