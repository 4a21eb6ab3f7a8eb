/*
 * Holds a player's ids, name and two nullable yes-or-no flags.
 */
package com.pl.library.cms.rugby.database.models.player

data class Player(
    val id: Long,
    val altId: Long?,
    val name: String?,
    val hasBeenImpactPlayer: Boolean?,
    val hasBeenPlayerOfFinal: Boolean?
)
