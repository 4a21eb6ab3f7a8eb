/*
 * Renders a match row from a match and a background colour set before binding. The class is open,
 * so other list rows can reuse this layout and binding.
 */
package com.pl.rwc.matches.item

import android.text.format.DateUtils
import android.widget.TextView
import androidx.annotation.ColorRes
import com.pl.rwc.core.data.entity.MatchEntity
import com.pl.rwc.matches.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** A match: its two teams with their scores once it has them, and its kick-off and venue. */
open class MatchItem @Inject constructor() : Item<GroupieViewHolder>() {

    /**
     * While null, bind returns at once and the recycled view keeps whatever it showed before.
     */
    var match: MatchEntity? = null
    /**
     * A colour resource id passed to setBackgroundResource; transparent by default.
     */
    @ColorRes var backgroundColor: Int = android.R.color.transparent

    override fun getLayout(): Int = R.layout.item_match

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val match = match ?: return
        with(viewHolder.root) {
            setBackgroundResource(backgroundColor)
            requireViewById<TextView>(R.id.tvHomeTeam).text = match.homeTeam
            requireViewById<TextView>(R.id.tvAwayTeam).text = match.awayTeam
            // Shows "home - away" (for example "24 - 17") only when both scores are present;
            // otherwise a plain "v".
            requireViewById<TextView>(R.id.tvScore).text =
                if (match.homeScore != null && match.awayScore != null) "${match.homeScore} - ${match.awayScore}" else "v"
            // Kick-off (date and time per the device locale) and venue are joined with a middle
            // dot. A missing part is dropped, and with neither part the text is empty.
            requireViewById<TextView>(R.id.tvMatchInfo).text = listOfNotNull(
                match.kickOff?.let { DateUtils.formatDateTime(context, it, DateUtils.FORMAT_SHOW_DATE or DateUtils.FORMAT_SHOW_TIME) },
                match.venue,
            ).joinToString(" · ")
        }
    }
}
