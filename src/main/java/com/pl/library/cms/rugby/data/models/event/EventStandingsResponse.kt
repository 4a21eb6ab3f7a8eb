/*
 * Carries standings tables, read from the JSON key tables, plus their event; both are nullable.
 */
package com.pl.library.cms.rugby.data.models.event

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EventStandingsResponse(
    @Json(name = "tables")
    val standingsTables: List<StandingsTable>?,
    val event: Event?
)
