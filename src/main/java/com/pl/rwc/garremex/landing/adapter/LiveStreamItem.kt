/*
 * Shows a stream's title as one text row and hands that stream to the caller's callback when the
 * row is tapped.
 */
package com.pl.rwc.garremex.landing.adapter

import android.widget.TextView
import com.pl.rwc.core.domain.entities.VideoEntity
import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The match's live stream; a tap plays it. */
class LiveStreamItem(private val stream: VideoEntity, private val onClick: (VideoEntity) -> Unit) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_garremex_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.findViewById<TextView>(R.id.tvText).text = stream.title
        // The listener is set again on every bind, so a recycled row plays this item's stream and
        // not one bound to it earlier.
        viewHolder.root.setOnClickListener { onClick(stream) }
    }
}
