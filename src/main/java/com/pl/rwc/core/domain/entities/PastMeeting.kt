package com.pl.rwc.core.domain.entities

/** An earlier match between the two teams. */
data class PastMeeting(
    val homeTeam: String,
    val awayTeam: String,
    val homeScore: Int?,
    val awayScore: Int?,
)
