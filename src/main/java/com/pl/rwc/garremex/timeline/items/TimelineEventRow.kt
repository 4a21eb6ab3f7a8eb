package com.pl.rwc.garremex.timeline.items

import android.widget.TextView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder

/** Fills a timeline event's row (layout `item_timeline_event`): its time, what happened and the team. */
internal fun GroupieViewHolder.bindEvent(time: String, label: String, team: String) {
    root.requireViewById<TextView>(R.id.tvEventTime).text = time
    root.requireViewById<TextView>(R.id.tvEventLabel).text = label
    root.requireViewById<TextView>(R.id.tvEventTeam).text = team
}
