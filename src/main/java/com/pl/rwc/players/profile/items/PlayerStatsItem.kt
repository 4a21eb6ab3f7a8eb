/*
 * Holds a stat entry, its rank and its background colour, each set through its own setter, and
 * binds them into a three-column row.
 */
package com.pl.rwc.players.profile.items

import android.widget.TextView
import androidx.annotation.ColorRes
import com.pl.rwc.core.data.model.PlayerStats
import com.pl.rwc.players.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** A player's statistic: their place, their position on the pitch and their points. */
class PlayerStatsItem @Inject constructor() : Item<GroupieViewHolder>() {

    /**
     * Null until setStats is called; until then, bind returns without touching the row.
     */
    private var stats: PlayerStats? = null
    private var rank = 0
    @ColorRes private var colorRes = android.R.color.transparent

    fun setStats(stats: PlayerStats) {
        this.stats = stats
    }

    fun setPosition(position: Int) {
        rank = position
    }

    fun setColorRes(@ColorRes color: Int) {
        colorRes = color
    }

    override fun getLayout(): Int = R.layout.item_team_all_time_stats

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val stats = stats ?: return
        viewHolder.root.setBackgroundResource(colorRes)
        // The rank is shown exactly as set, and it is 0 when never set.
        viewHolder.root.requireViewById<TextView>(R.id.tvStatPosition).text = rank.toString()
        viewHolder.root.requireViewById<TextView>(R.id.tvStatMetric).text = stats.positionLabel.orEmpty()
        // A null stats value shows as empty text.
        viewHolder.root.requireViewById<TextView>(R.id.tvStatValue).text = stats.stats?.toString().orEmpty()
    }
}
