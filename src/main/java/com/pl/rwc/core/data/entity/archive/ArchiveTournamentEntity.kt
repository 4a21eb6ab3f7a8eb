package com.pl.rwc.core.data.entity.archive

/** A past tournament of the archive: its event, year, name and winner (its image and host where known). */
data class ArchiveTournamentEntity(
    val eventId: String,
    val year: String,
    val label: String,
    val winner: String?,
    val imageUrl: String? = null,
    val host: String? = null,
)
