/*
 * Response that pairs a required event with a nullable collection of teams.
 */
package com.pl.library.cms.rugby.data.models.team

import com.pl.library.cms.rugby.data.models.event.Event
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamsResponse(
    val event: Event,
    val teams: Collection<Team>?
)
