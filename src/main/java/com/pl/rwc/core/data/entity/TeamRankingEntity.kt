package com.pl.rwc.core.data.entity

/** A team's place in the world rankings: its id, name, code, position and points. */
data class TeamRankingEntity(
    val id: Long,
    val name: String,
    val teamCode: String?,
    val position: Long,
    val points: Float?,
)
