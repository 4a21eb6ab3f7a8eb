/*
 * Shows a bar's address in a row without an icon. A tap on the row's text passes the address to
 * copy, which decides what copying does.
 */
package com.pl.rwc.barfinder.map.items

import com.pl.rwc.barfinder.domain.model.Bar
import com.telvidor.main.barfinder.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A bar's address; a tap hands it to [copy]. */
class BarCopyItem(private val bar: Bar, private val copy: (String) -> Unit) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_bar_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val row = viewHolder.bindRow(bar.address)
        row.setOnClickListener { copy(bar.address) }
    }
}
