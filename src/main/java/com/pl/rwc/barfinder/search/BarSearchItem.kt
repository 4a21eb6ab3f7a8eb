package com.pl.rwc.barfinder.search

import com.pl.rwc.barfinder.domain.model.BarListItem
import com.pl.rwc.barfinder.map.items.bindText
import com.pl.rwc.barfinder.map.items.distanceText
import com.telvidor.main.barfinder.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A bar found by the search: its name, address and distance; a tap opens it on the map. */
class BarSearchItem(private val bar: BarListItem) : Item<GroupieViewHolder>() {

    val barId: Long get() = bar.id

    override fun getLayout(): Int = R.layout.item_bar_text

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = viewHolder.bindText(
        bar.name,
        listOf(bar.address, viewHolder.root.context.distanceText(bar.distance)).filter { it.isNotBlank() }.joinToString(" · ")
    )
}
