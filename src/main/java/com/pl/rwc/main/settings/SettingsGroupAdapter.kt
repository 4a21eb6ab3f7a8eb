/*
 * Holds the two settings sections in a fixed order, the favourite team first and the notifications
 * second.
 */
package com.pl.rwc.main.settings

import com.pl.rwc.main.settings.items.section.FavouriteTeamSection
import com.pl.rwc.main.settings.items.section.NotificationsSection
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.GroupieViewHolder
import javax.inject.Inject

/** The settings list: the favourite team, then the notification toggles. */
class SettingsGroupAdapter @Inject constructor(
    favouriteTeamSection: FavouriteTeamSection,
    notificationsSection: NotificationsSection,
) : GroupAdapter<GroupieViewHolder>() {
    /**
     * The order of the add calls is the order of the list on screen.
     */
    init {
        add(favouriteTeamSection)
        add(notificationsSection)
    }
}
