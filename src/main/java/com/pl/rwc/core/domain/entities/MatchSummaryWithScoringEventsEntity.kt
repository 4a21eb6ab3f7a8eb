package com.pl.rwc.core.domain.entities

/** The match centre's header: the [match] and its scoring events, one line each ("Try 12'"), home first. */
data class MatchSummaryWithScoringEventsEntity(
    val match: MatchEntity,
    val homeEvents: List<String> = emptyList(),
    val awayEvents: List<String> = emptyList(),
)
