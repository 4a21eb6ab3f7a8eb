/*
 * Holds one squad entry: a player with squad number, position, its label and playing history, all
 * required.
 */
package com.pl.library.cms.rugby.data.models.player

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SquadPlayer(
    val player: Player,
    val number: String,
    val position: String,
    val positionLabel: String,
    val history: TeamPlayingHistory
)
