package com.pl.rwc.main.settings.rwc23.item

import android.widget.CompoundButton
import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import pa.Team2

/**
 * A followed team's row: whether its notifications come (only while the general ones are on,
 * [isGlobalEnabled]). A tap removes the team from the followed ones.
 */
class Rwc23NotificationFollowedTeamItem(
    val team: Team2,
    isEnabled: Boolean,
    private var isGlobalEnabled: Boolean,
) : Item<GroupieViewHolder>() {

    private var enabled = isEnabled

    /** Whether the team was taken off the followed ones. */
    var isRemoved = false
        private set

    fun setEnabled(enabled: Boolean) {
        isGlobalEnabled = enabled
    }

    fun onRemoved() {
        isRemoved = true
        enabled = false
    }

    override fun getLayout(): Int = R.layout.item_settings_toggle

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.tvToggleTitle).text = team.name
        val toggle = viewHolder.root.requireViewById<CompoundButton>(R.id.toggle)
        toggle.setOnCheckedChangeListener(null)
        toggle.isChecked = enabled && isGlobalEnabled
        toggle.isEnabled = isGlobalEnabled && !isRemoved
        toggle.isClickable = false
    }
}
