package com.pl.rwc.barfinder.map.items

import com.pl.rwc.barfinder.domain.model.Bar
import com.telvidor.main.barfinder.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A bar in a list: its name, address and distance; a tap opens its page. */
class BarListItem(private val bar: Bar) : Item<GroupieViewHolder>() {

    val id: Long get() = bar.id

    override fun getLayout(): Int = R.layout.item_bar_text

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = viewHolder.bindText(
        bar.name,
        listOf(bar.address, viewHolder.root.context.distanceText(bar.distance)).filter { it.isNotBlank() }.joinToString(" · ")
    )
}
