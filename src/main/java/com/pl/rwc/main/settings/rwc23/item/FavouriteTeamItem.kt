package com.pl.rwc.main.settings.rwc23.item

import android.widget.TextView
import com.pl.rwc.core.data.model.FavouriteTeam
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The favourite team, or an invitation to choose one; a tap opens the team choice. */
class FavouriteTeamItem(val team: FavouriteTeam) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_settings_favourite_team

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.tvFavouriteTeamName).text =
            team.name ?: viewHolder.root.context.getString(R.string.rwc_settings_choose_team)
    }
}
