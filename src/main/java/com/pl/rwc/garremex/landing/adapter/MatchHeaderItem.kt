package com.pl.rwc.garremex.landing.adapter

import android.view.View
import android.widget.TextView
import com.pl.rwc.core.domain.entities.BroadcasterEntity
import com.pl.rwc.core.domain.entities.MatchStatus
import com.pl.rwc.core.domain.entities.MatchSummaryWithScoringEventsEntity
import com.pl.rwc.garremex.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/**
 * The header of a match that has started: the teams (with their [rankings] where known), the score,
 * where the match stands and each team's scoring events, and the buttons to the line-ups, the match
 * stats and the timeline (a button without its callback is hidden).
 */
class MatchHeaderItem(
    private val summary: MatchSummaryWithScoringEventsEntity,
    private val broadcasters: List<BroadcasterEntity>,
    private val rankings: Pair<String, String>,
    private val onLineups: () -> Unit,
    private val onMatchStats: (() -> Unit)? = null,
    private val onTimeline: (() -> Unit)? = null,
) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_garremex_match_header

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        val match = summary.match
        bindTeams(root, summary, rankings, broadcasters)
        root.findViewById<TextView>(R.id.tvScore).text = "${match.homeScore ?: 0} - ${match.awayScore ?: 0}"
        root.findViewById<TextView>(R.id.tvStatus).text = when (val status = match.status) {
            is MatchStatus.Live -> status.clock
            MatchStatus.HalfTime -> root.context.getString(R.string.rwcHalfTime)
            MatchStatus.FullTime -> root.context.getString(R.string.rwcFullTime)
            else -> ""
        }
        bindButton(root.findViewById(R.id.bLineups), onLineups)
        bindButton(root.findViewById(R.id.bMatchStats), onMatchStats)
        bindButton(root.findViewById(R.id.bTimeline), onTimeline)
    }
}

/** The teams' names with their ranking where known, their scoring events below, and the broadcasters. */
internal fun bindTeams(
    root: View,
    summary: MatchSummaryWithScoringEventsEntity,
    rankings: Pair<String, String>,
    broadcasters: List<BroadcasterEntity>,
) {
    fun team(name: String, ranking: String, events: List<String>) =
        (if (ranking.isEmpty()) name else "$name ($ranking)") + events.joinToString("") { "\n$it" }
    root.findViewById<TextView>(R.id.tvHomeTeam).text = team(summary.match.homeTeam, rankings.first, summary.homeEvents)
    root.findViewById<TextView>(R.id.tvAwayTeam).text = team(summary.match.awayTeam, rankings.second, summary.awayEvents)
    root.findViewById<TextView>(R.id.tvBroadcasters).text = broadcasters.joinToString(", ") { it.name }
}

internal fun bindButton(button: View, onClick: (() -> Unit)?) {
    button.visibility = if (onClick == null) View.GONE else View.VISIBLE
    button.setOnClickListener { onClick?.invoke() }
}
