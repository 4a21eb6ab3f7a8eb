/*
 * Shows one text row with both teams' possession percentages from a home/away pair, with an
 * optional background colour set before binding.
 */
package com.pl.rwc.matchstats.items

import android.widget.TextView
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat
import com.pl.rwc.core.domain.entities.stats.match.MatchStatsEntity
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** The two teams' share of the ball, home first ("Possession 55% - 45%"). */
class PossessionItem(
    private val possession: Pair<MatchStatsEntity.TeamStats, MatchStatsEntity.TeamStats>,
) : Item<GroupieViewHolder>() {

    /**
     * Zero means no colour has been set, and bind then leaves the background alone.
     */
    @ColorRes
    private var backgroundColor: Int = 0

    fun setBackgroundColor(@ColorRes color: Int) {
        backgroundColor = color
    }

    override fun getLayout(): Int = R.layout.item_garremex_row

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val row = viewHolder.root.findViewById<TextView>(R.id.tvText)
        // Example: possession 55 and 45 gives the possession label followed by " 55% - 45%".
        row.text = row.context.getString(R.string.rwcPossession) +
            " ${possession.first.possession}% - ${possession.second.possession}%"
        // The colour resource id is resolved through ContextCompat before it is set.
        if (backgroundColor != 0) row.setBackgroundColor(ContextCompat.getColor(row.context, backgroundColor))
    }
}
