/*
 * Declares what the settings screen shows for its presenter, and its one way onward, to the team
 * editor.
 */
package com.pl.rwc.main.settings

import com.pl.rwc.core.data.model.FavouriteTeam

interface SettingsView {
    fun showFavouriteTeam(favouriteTeam: FavouriteTeam)
    fun showNotificationSettings(allNotifications: Boolean, teamNotifications: Boolean)
    fun navigateToEditTeam()
    fun showRefreshing(isRefreshing: Boolean)
}
