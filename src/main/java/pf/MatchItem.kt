package pf

import android.widget.TextView
import cc.DateUtils
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import matchitems.bindMatchAction
import pa.Match
import pa.MatchLink
import pa.MatchStatus
import pa.Video

/**
 * A match of the Rwc23 matches list: its teams, the score once it has one (LIVE while it is the
 * live match), the kick-off and venue; a tap opens the match ([onCurrentMatchClick]). A match with a
 * [video] offers its highlights ([onPlayClick]), and one to come the predictor ([afterTicketLink], with
 * the match's id).
 */
class MatchItem(
    private val dateUtils: DateUtils,
    private val liveMatch: Boolean,
    private val video: Video?,
    private val onLinkClick: (MatchLink) -> Unit,
    private val afterTicketLink: (String) -> Unit,
    private val onPlayClick: (Video) -> Unit,
    private val onCurrentMatchClick: () -> Unit,
) : Item<GroupieViewHolder>() {

    var match: Match? = null
        private set

    fun bind(match: Match) {
        this.match = match
    }

    override fun getLayout(): Int = R.layout.item_match

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val match = match ?: return
        with(viewHolder.root) {
            requireViewById<TextView>(R.id.tvHomeTeam).text = match.homeTeam
            requireViewById<TextView>(R.id.tvAwayTeam).text = match.awayTeam
            requireViewById<TextView>(R.id.tvScore).text = when {
                liveMatch -> context.getString(R.string.rwc_matches_live)
                match.scores.size == 2 -> "${match.scores[0]} - ${match.scores[1]}"
                else -> "v"
            }
            requireViewById<TextView>(R.id.tvMatchInfo).text =
                listOfNotNull(dateUtils.formatTime(match.date), match.venue).joinToString(" · ")
            setOnClickListener { onCurrentMatchClick() }
            requireViewById<TextView>(R.id.tvMatchAction).bindMatchAction(
                video?.let { highlight -> { onPlayClick(highlight) } },
                { afterTicketLink(match.id) }.takeIf { match.status is MatchStatus.Upcoming },
            )
        }
    }
}
