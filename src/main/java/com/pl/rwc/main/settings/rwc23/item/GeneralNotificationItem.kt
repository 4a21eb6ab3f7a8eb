/*
 * Shows one line picking the on or off message for followed teams' notifications from the flag
 * given at construction; showing a change takes a new item.
 */
package com.pl.rwc.main.settings.rwc23.item

import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** Says whether the followed teams' notifications come, which needs the general notifications on. */
class GeneralNotificationItem(private val isEnabled: Boolean) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_rwc23_general_notification

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.tvGeneralNotification).setText(
            if (isEnabled) R.string.rwc23_followed_teams_notifications_on else R.string.rwc23_followed_teams_notifications_off
        )
    }
}
