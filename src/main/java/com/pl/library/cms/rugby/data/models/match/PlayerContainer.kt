/*
 * Wraps a player with number and position details; only positionLabel and order are non-null.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.rugby.data.models.player.Player
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PlayerContainer(
    val player: Player?,
    val number: Int? = null,
    val position: String? = null,
    val positionLabel: String,
    val order: Int
)
