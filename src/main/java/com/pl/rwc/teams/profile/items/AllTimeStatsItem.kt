/*
 * One stat row: once stats and position are set, bind paints the background and fills in the
 * place, the metric's name and the total.
 */
package com.pl.rwc.teams.profile.items

import android.widget.TextView
import androidx.annotation.ColorRes
import com.pl.rwc.core.data.entity.AllTimeStats
import com.pl.rwc.teams.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** One all-time statistic of the team: its place among the teams, what is counted and the total. */
class AllTimeStatsItem @Inject constructor() : Item<GroupieViewHolder>() {

    /**
     * Until this is set, bind returns early and leaves the recycled row's views untouched.
     */
    var stats: AllTimeStats? = null
    /**
     * The team's 1-based place; this.position in bind reads this field, not the adapter position
     * parameter.
     */
    var position: Int = 0
    /**
     * A colour resource applied with setBackgroundResource; it defaults to transparent.
     */
    @ColorRes var backgroundColor: Int = android.R.color.transparent

    override fun getLayout(): Int = R.layout.item_team_all_time_stats

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val stats = stats ?: return
        viewHolder.root.setBackgroundResource(backgroundColor)
        viewHolder.root.requireViewById<TextView>(R.id.tvStatPosition).text = this.position.toString()
        viewHolder.root.requireViewById<TextView>(R.id.tvStatMetric).text = stats.metric
        viewHolder.root.requireViewById<TextView>(R.id.tvStatValue).text = stats.value
    }
}
