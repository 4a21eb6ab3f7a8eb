package com.pl.rwc.barfinder.map.items

import com.pl.rwc.barfinder.domain.model.Bar
import com.telvidor.main.barfinder.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A bar page's name, with its distance from the user once located. */
class BarTitleItem(private val bar: Bar) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_bar_text

    override fun bind(viewHolder: GroupieViewHolder, position: Int) =
        viewHolder.bindText(bar.name, viewHolder.root.context.distanceText(bar.distance))
}
