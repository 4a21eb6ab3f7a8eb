/*
 * Binds one ranked player row from the list index and the player's stat, with the rank shown
 * one-based.
 */
package com.pl.rwc.matchstats.items

import android.widget.TextView
import com.pl.rwc.core.domain.entities.matchstats.player.PlayerMatchStat
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A ranked player's row: his rank ([index] + 1), name, team and value of the ranked stat. */
class PlayerStatItem(private val index: Int, private val player: PlayerMatchStat) : Item<GroupieViewHolder>() {

    fun player() = player

    override fun getLayout(): Int = R.layout.item_player_match_stat

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        // Index 0 shows rank 1, index 4 shows rank 5.
        root.requireViewById<TextView>(R.id.tvRank).text = (index + 1).toString()
        root.requireViewById<TextView>(R.id.tvPlayerName).text = player.displayName()
        root.requireViewById<TextView>(R.id.tvPlayerTeam).text = player.teamName()
        // Shown with toString, with no number formatting applied.
        root.requireViewById<TextView>(R.id.tvPlayerValue).text = player.stat().value().toString()
    }
}
