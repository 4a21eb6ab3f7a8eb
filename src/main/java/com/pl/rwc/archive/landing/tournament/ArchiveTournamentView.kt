/*
 * Receives the tournament list presenter's output: the refreshing state, the tournaments to list,
 * and the match centre to open.
 */
package com.pl.rwc.archive.landing.tournament

import com.pl.rwc.core.data.entity.archive.ArchiveTournamentEntity

/** The archive's list of past tournaments. */
interface ArchiveTournamentView {

    fun setRefreshing(refreshing: Boolean)

    fun showTournaments(archiveTournamentEntity: Collection<ArchiveTournamentEntity>)

    fun openGarreMex(matchId: Long, hasReport: Boolean, eventYear: String)
}
