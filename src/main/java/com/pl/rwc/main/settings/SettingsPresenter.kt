/*
 * Reads and writes UserSettings for the settings screen. It does its work inside the view's
 * refresh state while loading and redraws the toggles only after it changes a second setting.
 */
package com.pl.rwc.main.settings

import com.pl.rwc.core.settings.UserSettings
import com.pl.rwc.main.settings.items.FavouriteTeamItem
import com.xwray.groupie.Item
import javax.inject.Inject

/**
 * Shows the user's settings and keeps their changes. Team notifications need the general ones:
 * turning the general ones off turns the team ones off too.
 */
class SettingsPresenter @Inject constructor(
    private val view: SettingsView,
    private val userSettings: UserSettings,
) {

    fun load() {
        view.showRefreshing(true)
        view.showFavouriteTeam(userSettings.favouriteTeam)
        showNotifications()
        view.showRefreshing(false)
    }

    /**
     * Nothing is held between calls, so there is nothing to release.
     */
    fun unload() = Unit

    fun onItemClicked(item: Item<*>) {
        // Taps on any other item are ignored.
        if (item is FavouriteTeamItem) view.navigateToEditTeam()
    }

    fun onGeneralNotificationToggle(enabled: Boolean) {
        userSettings.generalNotifications = enabled
        // Example: turning general off while team is on stores both as off and redraws both
        // toggles. If team is already off, no redraw is needed.
        if (!enabled && userSettings.teamNotifications) {
            userSettings.teamNotifications = false
            showNotifications()
        }
    }

    fun onTeamNotificationToggle(enabled: Boolean) {
        userSettings.teamNotifications = enabled
        // Turning team on while general is off also turns general on, then redraws.
        if (enabled && !userSettings.generalNotifications) {
            userSettings.generalNotifications = true
            showNotifications()
        }
    }

    private fun showNotifications() {
        view.showNotificationSettings(userSettings.generalNotifications, userSettings.teamNotifications)
    }
}
