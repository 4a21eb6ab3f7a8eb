package com.pl.rwc.garremex.lineup.items

import android.widget.TextView
import com.pl.rwc.core.data.entity.LineupEntity
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A shirt number with its position and the home and away players wearing it; a tapped player is handed to [onPlayerClick] by id. */
class PlayerItem(val row: LineupEntity.Row, private val onPlayerClick: (Long) -> Unit) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_lineup_player

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        root.requireViewById<TextView>(R.id.tvNumber).text = row.number.toString()
        root.requireViewById<TextView>(R.id.tvPosition).text = row.position
        bindPlayer(root.requireViewById(R.id.tvHomePlayer), row.home)
        bindPlayer(root.requireViewById(R.id.tvAwayPlayer), row.away)
    }

    private fun bindPlayer(view: TextView, player: LineupEntity.Player?) {
        view.text = player?.name.orEmpty()
        if (player == null) view.setOnClickListener(null) else view.setOnClickListener { onPlayerClick(player.id) }
    }
}
