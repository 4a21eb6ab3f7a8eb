/*
 * Groups team stat entries under one metric and scope, like PlayerStatInfo.
 */
package com.pl.library.cms.rugby.database.models.stats

data class TeamStatInfo(
    val metric: String,
    val scope: String,
    val scopeIds: ArrayList<Int>?,
    val entries: ArrayList<TeamStat>?
)
