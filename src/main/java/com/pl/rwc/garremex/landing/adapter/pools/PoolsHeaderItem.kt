/*
 * A fixed text row holding the pool table's column titles. They come from a string resource, so
 * they follow the app's locale.
 */
package com.pl.rwc.garremex.landing.adapter.pools

import android.widget.TextView
import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The pool table's column titles. */
class PoolsHeaderItem : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_garremex_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // The title is resolved through the row's context on each bind instead of being stored, so
        // the item needs no context of its own.
        viewHolder.root.findViewById<TextView>(R.id.tvText).text = viewHolder.root.context.getString(R.string.rwcPoolTableHeader)
    }
}
