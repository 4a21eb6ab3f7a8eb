package com.pl.rwc.garremex.landing.adapter.form

import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The room above and below the form guide. */
class FormSpacerItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_spacer

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
