package com.pl.rwc.common.standings

import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A thin line between two rows of a pool table. */
class PoolItemDecorationDivider : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_pool_divider

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
