package com.pl.rwc.predictor.domain.entity

/** One knockout stage of the predicted bracket: its fixtures by id ("QF1" ...), in bracket order. */
data class KnockoutStage(
    val type: KnockoutStageType,
    val knockouts: Map<String, KnockoutEntity>,
    /** Every fixture of the stage is known and has its winner picked. */
    val isComplete: Boolean,
)
