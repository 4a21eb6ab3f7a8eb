/*
 * Holds one ranking row. Any key missing from the JSON gets its constructor default: -1 for the
 * numbers, or null for team and league.
 */
package com.pl.library.cms.rugby.data.models.ranking

import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Ranking(
    val pos: Long = -1,
    val previousPos: Int = -1,
    val matches: Int? = -1,
    val pts: Float? = -1f,
    val previousPts: Float? = -1f,
    val team: Team? = null,
    val league: String? = null
)
