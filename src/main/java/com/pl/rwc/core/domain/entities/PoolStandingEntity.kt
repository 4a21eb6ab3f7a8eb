package com.pl.rwc.core.domain.entities

/** A team's row of its pool's table; [isQualificationCutOff] marks the last row that qualifies. */
data class PoolStandingEntity(
    val position: Int,
    val team: String,
    val played: Int,
    val points: Int,
    val isLast: Boolean,
    val isQualificationCutOff: Boolean,
)
