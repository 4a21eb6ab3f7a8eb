package com.pl.rwc.teams.profile.items

import android.widget.TextView
import androidx.annotation.StringRes
import com.pl.rwc.teams.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A section's "show all" link, for the team [teamId]. */
class ViewAllItem(val target: Target, @StringRes private val text: Int) : Item<GroupieViewHolder>() {

    enum class Target { MATCHES, NEWS, VIDEOS, GALLERIES }

    var teamId: Long = 0

    /** The link's own target, under the name the video section uses. */
    val link: ViewAllItem get() = this

    override fun getLayout(): Int = R.layout.item_team_profile_view_all

    override fun getViewType(): Int = getLayout()

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.tvViewAll).setText(text)
    }
}
