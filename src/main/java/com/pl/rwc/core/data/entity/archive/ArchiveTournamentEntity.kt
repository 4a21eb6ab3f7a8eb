package com.pl.rwc.core.data.entity.archive

/** A past tournament of the archive: its event, year, name and winner. */
data class ArchiveTournamentEntity(
    val eventId: String,
    val year: String,
    val label: String,
    val winner: String?,
)
