package com.pl.rwc.garremex.liveblog.items

import android.widget.TextView
import com.pl.rwc.core.data.entity.FeedEntry
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A player featured in the live blog; a tap opens his profile. */
class PlayerItem(val player: FeedEntry.Player) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_live_blog_player

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.tvPlayerName).text = player.name
    }
}
