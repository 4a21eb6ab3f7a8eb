/*
 * Binds a Player into a squad row; a missing number or position is set as empty text, so no
 * recycled row keeps an old value.
 */
package com.pl.rwc.teams.squad.item

import android.widget.TextView
import com.pl.rwc.core.data.entity.squad.Player
import com.pl.rwc.teams.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A squad member: shirt number, name and position. */
class SquadMemberItem(val player: Player) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_squad_member

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(viewHolder.root) {
            requireViewById<TextView>(R.id.tvPlayerNumber).text = player.number.orEmpty()
            requireViewById<TextView>(R.id.tvPlayerName).text = player.name
            requireViewById<TextView>(R.id.tvPlayerPosition).text = player.position.orEmpty()
        }
    }
}
