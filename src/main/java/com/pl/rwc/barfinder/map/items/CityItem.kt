package com.pl.rwc.barfinder.map.items

import com.pl.rwc.barfinder.domain.model.CityWithBars
import com.telvidor.main.barfinder.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A host city in the list: its name and how many bars it has; a tap lists them. */
class CityItem(private val city: CityWithBars) : Item<GroupieViewHolder>() {

    val id: Long get() = city.city.id

    override fun getLayout(): Int = R.layout.item_bar_text

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = viewHolder.bindText(
        city.city.name,
        viewHolder.root.context.getString(R.string.bar_finder_city_bars, city.bars.size)
    )
}
