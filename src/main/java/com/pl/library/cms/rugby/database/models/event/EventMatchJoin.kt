/*
 * Pairs one match id with one event id, both defaulting to -1.
 */
package com.pl.library.cms.rugby.database.models.event

data class EventMatchJoin(
        var matchId: Long = -1L,
        var eventId: Long = -1L
)
