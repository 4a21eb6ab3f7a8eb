/*
 * Response pairing a team with its history records; neither property has a default.
 */
package com.pl.library.cms.rugby.data.models.history

import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamHistoryResponse(
    val team: Team?,
    val history: Collection<TeamHistoryRecord>?
)
