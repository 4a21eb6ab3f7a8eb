package com.pl.rwc.players.profile

/** A player's profile header and bio: who, for which team, and their position and build. */
data class PlayerProfileParams(
    val playerId: Long,
    val name: String,
    val imageUrl: String?,
    val teamId: String?,
    val countryName: String?,
    val position: String?,
    val number: String?,
    val height: Int?,
    val weight: Int?,
    val matches: Int?,
)
