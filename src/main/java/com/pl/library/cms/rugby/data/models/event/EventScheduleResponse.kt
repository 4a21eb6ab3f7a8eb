/*
 * Pairs an event with its matches; both are nullable and neither has a default.
 */
package com.pl.library.cms.rugby.data.models.event

import com.pl.library.cms.rugby.data.models.match.Match
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventScheduleResponse(
    val event: Event?,
    val matches: Collection<Match>?
)
