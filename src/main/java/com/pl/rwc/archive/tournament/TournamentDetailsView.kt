/*
 * Shows one tournament's year, label and winner as delivered by the details presenter.
 */
package com.pl.rwc.archive.tournament

import com.pl.rwc.core.data.entity.archive.ArchiveTournamentEntity

/** A past tournament's header. */
interface TournamentDetailsView {
    fun showTournament(archiveTournamentEntity: ArchiveTournamentEntity)
}
