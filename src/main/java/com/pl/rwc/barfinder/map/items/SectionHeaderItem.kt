package com.pl.rwc.barfinder.map.items

import android.view.View
import android.widget.TextView
import com.telvidor.main.barfinder.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The list's title; with [goBack] a Back button before it, which goes back as the button's press. */
class SectionHeaderItem(
    private val text: String,
    private val goBack: ((Boolean) -> Unit)? = null
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_bar_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.requireViewById<TextView>(R.id.barHeaderTitle).text = text
        viewHolder.root.requireViewById<View>(R.id.barHeaderBack).apply {
            visibility = if (goBack == null) View.GONE else View.VISIBLE
            setOnClickListener { goBack?.invoke(true) }
        }
    }
}
