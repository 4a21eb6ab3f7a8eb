package com.pl.rwc.garremex.landing.adapter.form

import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The line between two rows of the form guide or the past meetings. */
class FormDividerItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_garremex_divider

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
