/*
 * Names the three knockout rounds a stage screen can show.
 */
package com.pl.rwc.predictor.domain.entity

enum class KnockoutStageType {
    QuarterFinal,
    SemiFinal,
    Final
}
