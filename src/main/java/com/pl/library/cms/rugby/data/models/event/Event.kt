/*
 * Holds one event as read from JSON by Moshi; every property has a default, so a key missing from
 * the JSON keeps its default instead of becoming null.
 */
package com.pl.library.cms.rugby.data.models.event

import com.pl.library.cms.rugby.data.models.Time
import com.pl.library.cms.rugby.data.models.player.ImpactPlayer
import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonClass

/**
 * Only id is non-nullable; rankingsWeight defaults to -1 and both collections default to empty
 * lists.
 */
@JsonClass(generateAdapter = true)
data class Event(
    val id: String = "",
    val label: String? = "",
    val sport: String? = "",
    val start: Time? = null,
    val end: Time? = null,
    val abbr: String? = "",
    val winningTeam: Team? = null,
    val eventStatus: EventStatus? = null,
    val seriesId: String? = null,
    val rankingsWeight: Int? = -1,
    val impactPlayers: Collection<ImpactPlayer>? = emptyList(),
    val teamPerformances: Collection<TeamPerformance>? = emptyList(),
)
