/*
 * Binds one archive tournament to the row layout item_archive_tournament, writing its year, label
 * and winner into three text views.
 */
package com.pl.rwc.archive.landing.tournament

import android.widget.TextView
import com.pl.rwc.core.data.entity.archive.ArchiveTournamentEntity
import com.telvidor.main.archive.R
import com.xwray.groupie.GroupieViewHolder
import com.xwray.groupie.Item

/** A past tournament's row: its year, name and winner. */
class ArchiveTournamentItem(val tournament: ArchiveTournamentEntity) : Item<GroupieViewHolder>() {

    override fun getLayout(): Int = R.layout.item_archive_tournament

    override fun bind(viewHolder: GroupieViewHolder, position: Int) {
        // requireViewById throws IllegalArgumentException if the layout lacks the id, so all three
        // ids must stay in the layout.
        viewHolder.root.requireViewById<TextView>(R.id.tvYear).text = tournament.year
        viewHolder.root.requireViewById<TextView>(R.id.tvTournament).text = tournament.label
        // A null winner is written as empty text, so a recycled row doesn't keep the previous
        // tournament's winner.
        viewHolder.root.requireViewById<TextView>(R.id.tvWinner).text = tournament.winner.orEmpty()
    }
}
