/*
 * Mutable match record whose properties all have defaults, so it can be built empty and filled in
 * field by field.
 */
package com.pl.library.cms.rugby.database.models.match

import com.pl.library.cms.rugby.database.models.event.Event
import com.pl.library.cms.rugby.database.models.team.Team

/**
 * matchId defaults to -1 and altId, though nullable, also defaults to -1, so an unset altId reads
 * as -1 rather than null; data-class equality compares every property, including the teams, scores
 * and events collections.
 */
data class Match(
    var matchId: Long = -1,
    var altId: Long? = -1,
    var description: String? = null,
    var eventPhase: String? = null,
    var venue: Venue? = null,
    var time: Time? = null,
    var attendance: Int? = null,
    var teams: Collection<Team>? = null,
    var scores: Collection<Int>? = null,
    var status: String? = null,
    var clock: Clock? = null,
    var outcome: String? = null,
    var events: Collection<Event>? = null,
    var competition: String? = null
)
