/*
 * Models one match as a data class that MatchJsonAdapter maps to and from JSON. Only matchId is
 * non-null, and each property has a default, so any key may be absent.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.rugby.data.models.Time
import com.pl.library.cms.rugby.data.models.event.Event
import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonClass

/**
 * An absent kc key yields an empty list, whereas every other absent nullable property stays null.
 */
@JsonClass(generateAdapter = true)
data class Match(
        val matchId: String = "",
        val description: String? = null,
        val eventPhase: String? = null,
        val eventPhaseId: EventPhase? = null,
        val venue: Venue? = null,
        val time: Time? = null,
        val attendance: Int? = null,
        val teams: Collection<Team>? = null,
        val scores: Collection<Int>? = null,
        val kc: Collection<Collection<Boolean>>? = emptyList(),
        val status: String? = null,
        val clock: Elapsed? = null,
        val outcome: String? = null,
        val events: Collection<Event>? = null,
        val sport: String? = null,
        val competition: String? = null,
        val weather: Weather? = null,
        val rankingsWeight: Int? = null
)
