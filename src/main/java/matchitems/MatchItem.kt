package matchitems

import android.view.View
import android.widget.TextView
import com.pl.rwc.core.data.entity.Video
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import models.Match
import models.MatchStatus
import utils.DateUtils
import utils.DensityUtils

/**
 * A match's card of the rail: the teams and the score, or the kick-off while it is to come. The
 * live match ([liveMatchId]) is marked; a match with a [highlightVideo] offers it, and one to come
 * offers the predictor ([onPredictClicked], with the match's id).
 */
class MatchItem(
    private val densityUtils: DensityUtils,
    val match: Match,
    private val dateUtils: DateUtils,
    private val highlightVideo: Video?,
    private val liveMatchId: String,
    private val onPredictClicked: (String) -> Unit,
) : Item<GroupieViewHolder>() {

    private var onMatchClicked: () -> Unit = {}
    private var onHighlightClicked: (Video) -> Unit = {}

    fun setOnMatchClicked(listener: () -> Unit) {
        onMatchClicked = listener
    }

    fun setOnHighlightClicked(listener: (Video) -> Unit) {
        onHighlightClicked = listener
    }

    override fun getLayout(): Int = R.layout.item_rwc23_match

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val root = viewHolder.root
        root.layoutParams.width = densityUtils.dpToPx(CARD_WIDTH_DP)
        root.requireViewById<TextView>(R.id.tvMatchTeams).text = "${match.homeTeam} v ${match.awayTeam}"
        root.requireViewById<TextView>(R.id.tvMatchScore).text =
            if (match.status is MatchStatus.Upcoming) dateUtils.formatKickOff(match.startTime)
            else "${match.homeScore ?: 0} - ${match.awayScore ?: 0}"
        root.isActivated = match.id == liveMatchId
        root.setOnClickListener { onMatchClicked() }
        root.requireViewById<TextView>(R.id.tvMatchAction).bindMatchAction(
            highlightVideo?.let { highlight -> { onHighlightClicked(highlight) } },
            { onPredictClicked(match.id) }.takeIf { match.status is MatchStatus.Upcoming },
        )
    }

    private companion object {
        const val CARD_WIDTH_DP = 240
    }
}

/** A match's action: its highlights when it has them, else the predictor while it is to come, else none. */
internal fun TextView.bindMatchAction(onHighlights: (() -> Unit)?, onPredict: (() -> Unit)?) {
    val action = onHighlights ?: onPredict
    visibility = if (action == null) View.GONE else View.VISIBLE
    setText(if (onHighlights != null) R.string.rwc23_match_highlights else R.string.rwc23_match_predict)
    setOnClickListener { action?.invoke() }
}
