/*
 * A team stat table with required metric and scope, plus optional scope ids and entries.
 */
package com.pl.library.cms.rugby.data.models.stats

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamStatInfo(
    val metric: String,
    val scope: String,
    val scopeIds: ArrayList<Int>?,
    val entries: ArrayList<TeamStat>?
)
