/*
 * Binds a PlayerStatsGroup.Player into the stat-row layout: its position as the rank, the joined
 * name, the team and the points text.
 */
package com.pl.rwc.stats.fulltable.player.items

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.pl.rwc.core.data.entity.PlayerStatsGroup
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A row of the players' full table: rank, name, team and total, on [backgroundColor]. */
class PlayerItem(val player: PlayerStatsGroup.Player) : Item<GroupieViewHolder>() {

    /**
     * A colour resource, or 0 for none. With 0, bind leaves the background alone, so a reused row
     * keeps whatever colour it had. Set it before the row is bound.
     */
    @ColorRes
    var backgroundColor: Int = 0

    override fun getLayout(): Int = R.layout.item_player_match_stat

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        if (backgroundColor != 0) root.setBackgroundColor(ContextCompat.getColor(root.context, backgroundColor))
        root.requireViewById<TextView>(R.id.tvRank).text = player.position.toString()
        // trim drops the joining space when either part is empty: a first name "" and a last name
        // "Name" give "Name".
        root.requireViewById<TextView>(R.id.tvPlayerName).text = "${player.firstName} ${player.lastName}".trim()
        root.requireViewById<TextView>(R.id.tvPlayerTeam).text = player.teamName
        root.requireViewById<TextView>(R.id.tvPlayerValue).text = player.points
    }
}
