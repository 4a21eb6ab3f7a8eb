package com.pl.rwc.barfinder.map.items

import com.pl.rwc.barfinder.domain.model.Bar
import com.telvidor.main.barfinder.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A bar page's description, opening hours, food and drinks (those it has). */
class BarSummaryItem(private val bar: Bar) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_bar_text

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = viewHolder.bindText(
        "",
        listOf(bar.description, bar.workingHours, bar.foods, bar.drinks).filter { it.isNotBlank() }.joinToString("\n")
    )
}
