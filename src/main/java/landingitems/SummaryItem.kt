/*
 * Binds the card for a live or finished match. On every rebind, bind writes the status line, each
 * side's ranking and scoring events, the predictor split and the broadcaster names, all taken from
 * constructor values.
 */
package landingitems

import android.widget.TextView
import com.pl.rwc.core.domain.entities.BroadcasterEntity
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import entities.MatchStatus
import entities.MatchSummaryWithScoringEventsEntity
import entities.PredictorSummaryEntity

/**
 * The summary of a match being played or over: where it stands, each team's scoring events
 * (with its world ranking where known), the predictor's call and who shows it.
 */
class SummaryItem(
    private val summary: MatchSummaryWithScoringEventsEntity,
    private val broadcasters: List<BroadcasterEntity>,
    private val predictorSummary: PredictorSummaryEntity?,
    private val rankings: Pair<String, String>,
) : Item<GroupieViewHolder>() {

    override fun getLayout() = R.layout.rwc23_match_summary_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.itemView
        val context = view.context
        // Live shows its clock, while Completed and Cancelled show string resources. Any other
        // status sets "", so a recycled view keeps no stale label.
        view.requireViewById<TextView>(R.id.tvMatchStatus).text = when (val status = summary.match.status) {
            is MatchStatus.Live -> status.clock
            MatchStatus.Completed -> context.getString(R.string.rwcFullTime)
            MatchStatus.Upcoming.Cancelled -> context.getString(R.string.rwc23_match_cancelled)
            else -> ""
        }
        // rankings.first goes with the home events and rankings.second with the away events.
        view.requireViewById<TextView>(R.id.tvHomeEvents).text = events(rankings.first, summary.homeEvents)
        view.requireViewById<TextView>(R.id.tvAwayEvents).text = events(rankings.second, summary.awayEvents)
        view.requireViewById<TextView>(R.id.tvPredictor).text =
            predictorSummary?.let { "${it.homePercentage}% - ${it.awayPercentage}%" }.orEmpty()
        view.requireViewById<TextView>(R.id.tvBroadcasters).text = broadcasters.joinToString { it.name }
    }

    /**
     * Gives one line per entry: ranking "4" with events ["Try", "Pen"] gives "4\nTry\nPen". An
     * empty ranking is left out, and no ranking with no events gives "".
     */
    private fun events(ranking: String, events: List<String>) =
        (listOfNotNull(ranking.takeIf { it.isNotEmpty() }) + events).joinToString("\n")
}
