package com.pl.rwc.teams.profile

/**
 * A team's header on its profile: name, badge and header images, world ranking, and its best
 * finish at the Rugby World Cup with the years it reached it.
 */
data class TeamDetails(
    val id: Long,
    val name: String,
    val badgeUrl: String?,
    val headerImageUrl: String?,
    val worldRanking: Long,
    val cupFinish: String,
    val finishYears: List<Int>?,
)
