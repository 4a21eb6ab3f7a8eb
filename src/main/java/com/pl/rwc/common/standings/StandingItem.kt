/*
 * Binds one pool-table row for Groupie from a StandingsTableEntry, filling four text views that
 * item_pool_standing must contain, since requireViewById throws when an id is absent.
 */
package com.pl.rwc.common.standings

import android.widget.TextView
import com.pl.library.cms.rugby.data.models.event.StandingsTableEntry
import com.telvidor.main.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A row of a pool table: its [position], the team, its matches played and its points. */
class StandingItem(private val standing: StandingsTableEntry, private val position: Int) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_pool_standing

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        with(viewHolder.root) {
            // The API's positionLabel wins; without it the rank passed at construction shows, not
            // the adapter position, which the same-named bind parameter shadows.
            requireViewById<TextView>(R.id.tvPosition).text = standing.positionLabel ?: this@StandingItem.position.toString()
            // A missing team, played count or points leaves its cell empty instead of printing
            // null.
            requireViewById<TextView>(R.id.tvTeam).text = standing.team?.name.orEmpty()
            requireViewById<TextView>(R.id.tvPlayed).text = standing.played?.toString().orEmpty()
            requireViewById<TextView>(R.id.tvPoints).text = standing.points?.toString().orEmpty()
        }
    }
}
