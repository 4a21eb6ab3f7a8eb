/*
 * Binds a team row into the layout the player rows use, putting the team name in the name view and
 * hiding the team view.
 */
package com.pl.rwc.stats.fulltable.team.adapter

import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.pl.rwc.core.data.stats.TeamTableEntity
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A row of the teams' full table: rank, name and total, on [background]. */
class TeamStatsRowItem(val row: TeamTableEntity.Row) : Item<GroupieViewHolder>() {

    /**
     * A colour resource, or 0 for none. With 0 the background is not set, so a reused row keeps
     * its previous colour.
     */
    @ColorRes
    var background: Int = 0

    override fun getLayout(): Int = R.layout.item_player_match_stat

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        if (background != 0) root.setBackgroundColor(ContextCompat.getColor(root.context, background))
        root.requireViewById<TextView>(R.id.tvRank).text = row.position.toString()
        root.requireViewById<TextView>(R.id.tvPlayerName).text = row.name
        // Hidden because the name view already shows the team.
        root.requireViewById<TextView>(R.id.tvPlayerTeam).visibility = View.GONE
        root.requireViewById<TextView>(R.id.tvPlayerValue).text = row.points
    }
}
