package com.pl.rwc.garremex.landing.adapter.pools

import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The line between two rows of the pool table. */
class PoolsDividerItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_garremex_divider

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
