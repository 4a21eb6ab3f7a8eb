/*
 * A row for one earlier meeting. It is injected empty and filled by setPastMeeting before binding,
 * then shows the home team, both scores and the away team on one line.
 */
package com.pl.rwc.garremex.landing.adapter.form

import android.widget.TextView
import com.pl.rwc.core.domain.entities.PastMeeting
import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** An earlier match between the two teams, with its score. */
class PastMeetingItem @Inject constructor() : Item<GroupieViewHolder>() {

    private var meeting: PastMeeting? = null

    fun setPastMeeting(meeting: PastMeeting) {
        this.meeting = meeting
    }

    override fun getLayout(): Int = R.layout.item_garremex_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // A null score prints as a dash, so a meeting without scores reads "A - - - B". With no
        // meeting set, the text is empty.
        viewHolder.root.findViewById<TextView>(R.id.tvText).text = meeting?.let { "${it.homeTeam} ${it.homeScore ?: "-"} - ${it.awayScore ?: "-"} ${it.awayTeam}" }.orEmpty()
    }
}
