package com.pl.rwc.core.ui

import com.pl.rwc.core.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A spinning progress row, a section's placeholder while its items load. */
class ProgressStateProvider : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_progress_state

    override fun bind(viewHolder: GroupieViewHolder, position: Int) = Unit
}
