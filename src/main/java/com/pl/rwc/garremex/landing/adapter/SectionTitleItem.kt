package com.pl.rwc.garremex.landing.adapter

import android.widget.TextView
import com.pl.rwc.core.extensions.hide
import com.pl.rwc.core.extensions.show
import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The title of a block of the match centre, with a subtitle where it has one. */
class SectionTitleItem(private val title: String, private val subTitle: String? = null) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_garremex_section_title

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.findViewById<TextView>(R.id.tvTitle).text = title
        viewHolder.root.findViewById<TextView>(R.id.tvSubtitle).apply {
            text = subTitle
            if (subTitle.isNullOrEmpty()) hide() else show()
        }
    }
}
