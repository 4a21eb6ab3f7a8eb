package com.pl.rwc.core.items

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** An empty row that leaves room below a list's last row. */
class SpacerItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_spacer

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
