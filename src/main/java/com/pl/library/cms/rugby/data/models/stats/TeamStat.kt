/*
 * One team stat entry: a team and its string value, both nullable.
 */
package com.pl.library.cms.rugby.data.models.stats

import com.pl.library.cms.rugby.data.models.team.Team
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamStat(
    val team: Team?,
    val value: String?
)
