/*
 * Holds one team's team list, scoring and disciplinary data, each possibly absent.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchTeam(
    val teamList: TeamList?,
    val scoring: Scoring?,
    val disciplinary: Disciplinary?
)
