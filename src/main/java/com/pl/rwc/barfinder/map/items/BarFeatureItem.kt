package com.pl.rwc.barfinder.map.items

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.telvidor.main.barfinder.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** One of a bar's features (Wi-Fi, the tournament on TV, a promotion): its icon and name. */
class BarFeatureItem(@DrawableRes private val icon: Int, @StringRes private val text: Int) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_bar_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.bindRow(viewHolder.root.context.getString(text), icon)
    }
}
