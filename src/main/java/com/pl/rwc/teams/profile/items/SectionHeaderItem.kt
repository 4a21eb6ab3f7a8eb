/*
 * Binds a section's title into the header layout; title is read at each bind, so a change shows
 * once the row is bound again.
 */
package com.pl.rwc.teams.profile.items

import android.widget.TextView
import com.pl.rwc.teams.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A section's title row. */
class SectionHeaderItem(var title: String) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_team_profile_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.tvSectionTitle).text = title
    }
}
