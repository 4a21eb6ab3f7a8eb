package com.pl.rwc.core.items

import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** An empty row that leaves room below a list's last row, on the background colour set by [setBackgroundColor]. */
class SpacerItem : Item<GroupieViewHolder>() {

    @ColorRes
    private var backgroundColor: Int = 0

    fun setBackgroundColor(@ColorRes color: Int) {
        backgroundColor = color
    }

    override fun getLayout(): Int = R.layout.item_spacer

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        if (backgroundColor != 0) viewHolder.root.setBackgroundColor(ContextCompat.getColor(viewHolder.root.context, backgroundColor))
    }
}
