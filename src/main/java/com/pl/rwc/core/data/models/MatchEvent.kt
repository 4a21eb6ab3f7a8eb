/*
 * Holds one match's details, covering phase, venue, time, attendance, teams, scores, status,
 * clock, outcome and sub-events. Every field is optional except the two string identifiers.
 */
package com.pl.rwc.core.data.models

import com.pl.library.cms.rugby.data.models.Time
import com.pl.library.cms.rugby.data.models.event.Event
import com.pl.library.cms.rugby.data.models.match.Elapsed
import com.pl.library.cms.rugby.data.models.match.EventPhase
import com.pl.library.cms.rugby.data.models.match.Venue
import com.pl.library.cms.rugby.data.models.team.Team
import identifiers.IdFactory

/**
 * Each construction that omits eventId calls IdFactory.Holder.primary.uuid() again. Data-class
 * equality includes eventId, so two otherwise equal instances match only if those ids match. An
 * omitted matchId becomes an empty string.
 */
data class MatchEvent(
    val eventId: String = IdFactory.Holder.primary.uuid(),

    val matchId: String = "",

    val description: String? = null,

    val eventPhaseDescription: String? = null,

    val eventPhase: EventPhase? = null,

    val venue: Venue? = null,

    val time: Time? = null,

    val attendance: Int? = null,

    val teams: Collection<Team>? = null,

    val scores: Collection<Int>? = null,

    val status: String? = null,

    val clock: Elapsed? = null,

    val outcome: String? = null,

    val events: Collection<Event>? = null,

    val competition: String? = null
)
