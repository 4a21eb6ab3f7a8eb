/*
 * Binds the shared match header layout for a match not yet started. It reuses bindTeams and
 * bindButton to show the team names with rankings, puts the kick-off time in the score field,
 * leaves the status empty, and keeps only the line-ups button.
 */
package com.pl.rwc.garremex.landing.adapter

import android.widget.TextView
import com.pl.rwc.core.domain.entities.BroadcasterEntity
import com.pl.rwc.core.domain.entities.MatchSummaryWithScoringEventsEntity
import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The header of a match still to come: the teams, the kick-off time in place of a score, the broadcasters and the line-ups. */
class PreMatchHeaderItem(
    private val summary: MatchSummaryWithScoringEventsEntity,
    private val onLineups: () -> Unit,
    private val broadcasters: List<BroadcasterEntity>,
    private val rankings: Pair<String, String>,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_garremex_match_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        bindTeams(root, summary, rankings, broadcasters)
        // kickOff is treated as epoch milliseconds and formatted as a short time in the device's
        // locale and zone. A null kick-off leaves the score field empty.
        root.findViewById<TextView>(R.id.tvScore).text = summary.match.kickOff
            ?.let { java.text.DateFormat.getTimeInstance(java.text.DateFormat.SHORT).format(java.util.Date(it)) }.orEmpty()
        root.findViewById<TextView>(R.id.tvStatus).text = ""
        bindButton(root.findViewById(R.id.bLineups), onLineups)
        // Passing null hides both buttons, because this layout also serves a started match that
        // shows them.
        bindButton(root.findViewById(R.id.bMatchStats), null)
        bindButton(root.findViewById(R.id.bTimeline), null)
    }
}
