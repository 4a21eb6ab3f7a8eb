/*
 * A rankings row whose team is set after construction, either by the secondary constructor or by
 * bind(team); the presenter reads it back when the row is tapped. Binding a view holder draws
 * nothing while no team is set.
 */
package com.pl.rwc.teams.landing

import android.widget.TextView
import com.pl.rwc.core.data.entity.TeamRankingEntity
import com.pl.rwc.teams.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item
import javax.inject.Inject

/** One row of the rankings: position, team and points. */
class TeamItem @Inject constructor() : Item<GroupieViewHolder>() {

    /**
     * Anyone can read it, but only bind(team) can change it.
     */
    var team: TeamRankingEntity? = null
        private set

    /** An item showing [team], as the Rwc23 teams list builds it. */
    constructor(team: TeamRankingEntity) : this() {
        bind(team)
    }

    fun bind(team: TeamRankingEntity) {
        this.team = team
    }

    override fun getLayout(): Int = R.layout.item_team_ranking

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        val team = team ?: return
        viewHolder.root.requireViewById<TextView>(R.id.tvPosition).text = team.position.toString()
        viewHolder.root.requireViewById<TextView>(R.id.tvTeamName).text = team.name
        viewHolder.root.requireViewById<TextView>(R.id.tvPoints).text =
            team.points?.let { String.format("%.2f", it) }.orEmpty()
    }
}
