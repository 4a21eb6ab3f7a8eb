/*
 * A Groupie row that shows a phase name as the heading above that phase's timeline events.
 */
package com.pl.rwc.garremex.timeline.items

import android.widget.TextView
import com.pl.rwc.core.data.entity.timeline.TimelineEntity
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The start of a period of play, above its events. */
class PeriodItem(val entity: TimelineEntity.Period) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_timeline_period

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // The phase string is shown exactly as the timeline response gave it; requireViewById
        // throws if the layout has no tvPeriod.
        viewHolder.root.requireViewById<TextView>(R.id.tvPeriod).text = entity.phase
    }
}
