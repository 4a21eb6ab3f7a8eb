/*
 * A Groupie row whose fields its owner sets before binding. Each bind applies backgroundColor and
 * then starts or stops the CountdownView.
 */
package com.pl.rwc.main.event

import androidx.annotation.ColorRes
import com.pl.rwc.core.view.CountdownView
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject
import org.joda.time.DateTime

/** The time left until [eventDate] (ms), counted down each second while the row is shown. */
class EventCountdownItem @Inject constructor() : Item<GroupieViewHolder>() {

    /**
     * Epoch milliseconds, as the DateTime(Long) constructor below takes them.
     */
    var eventDate: Long? = null

    @ColorRes
    var backgroundColor: Int = android.R.color.transparent

    override fun getLayout(): Int = R.layout.item_event_countdown

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        viewHolder.root.setBackgroundResource(backgroundColor)
        val countdown = viewHolder.root.requireViewById<CountdownView>(R.id.eventCountdown)
        // A null date stops any countdown the recycled view was still running.
        eventDate?.let { countdown.startCountdown(DateTime(it)) } ?: countdown.stopCountdown()
    }

}
