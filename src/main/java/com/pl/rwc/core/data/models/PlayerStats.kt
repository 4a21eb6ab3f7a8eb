/*
 * Pairs a Player and position details with nullable PlayerStat figures.
 */
package com.pl.rwc.core.data.models

data class PlayerStats(
    val number: String?,
    val player: Player?,
    val position: String?,
    val positionLabel: String?,
    val stats: PlayerStat?
)
