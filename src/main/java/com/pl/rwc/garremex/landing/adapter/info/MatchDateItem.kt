package com.pl.rwc.garremex.landing.adapter.info

import android.widget.TextView
import com.pl.rwc.core.domain.entities.MatchEntity
import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The match's kick-off date and time, in the device's zone; nothing while it is not set. */
class MatchDateItem(private val match: MatchEntity) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_garremex_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.findViewById<TextView>(R.id.tvText).text = match.kickOff?.let { java.text.DateFormat.getDateTimeInstance(java.text.DateFormat.LONG, java.text.DateFormat.SHORT).format(java.util.Date(it)) }.orEmpty()
    }
}
