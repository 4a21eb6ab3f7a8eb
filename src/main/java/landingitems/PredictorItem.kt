/*
 * Binds the card for a match before kick-off. bind writes four labels from constructor values and
 * wires Predict to the callback, and it writes every field again on each rebind.
 */
package landingitems

import android.widget.TextView
import com.pl.rwc.core.domain.entities.BroadcasterEntity
import com.pl.rwc.core.util.TimeFormatter
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import entities.MatchSummaryWithScoringEventsEntity
import entities.PredictorSummaryEntity

/**
 * A match before kick-off: its date, the teams' world rankings, the predictor's call so far and
 * who shows it; Predict runs [onPredictClick] (the predictor for this match).
 */
class PredictorItem(
    private val summary: MatchSummaryWithScoringEventsEntity,
    private val predictorSummary: PredictorSummaryEntity?,
    private val broadcasters: List<BroadcasterEntity>,
    private val rankings: Pair<String, String>,
    private val dateUtils: TimeFormatter,
    private val onPredictClick: () -> Unit,
) : Item<GroupieViewHolder>() {

    override fun getLayout() = R.layout.rwc23_match_predictor_item

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val view = viewHolder.itemView
        // A null kick-off leaves the label empty instead of showing a formatted date.
        view.requireViewById<TextView>(R.id.tvKickOff).text = summary.match.kickOff?.let(dateUtils::formatDate).orEmpty()
        // Empty rankings are dropped before joining, so ("5", "") shows "5" and ("5", "8") shows
        // "5 - 8".
        view.requireViewById<TextView>(R.id.tvRankings).text =
            rankings.toList().filter { it.isNotEmpty() }.joinToString(" - ")
        // With no predictor summary the label is empty; with 60 and 40 it reads "60% - 40%".
        view.requireViewById<TextView>(R.id.tvPredictor).text =
            predictorSummary?.let { "${it.homePercentage}% - ${it.awayPercentage}%" }.orEmpty()
        // Names are joined with the default ", " separator, and an empty list gives "".
        view.requireViewById<TextView>(R.id.tvBroadcasters).text = broadcasters.joinToString { it.name }
        // The button is fetched as a TextView, so a Button in the layout fits too.
        view.requireViewById<TextView>(R.id.btnPredict).setOnClickListener { onPredictClick() }
    }
}
