package com.pl.rwc.core.data.model

/** The user's favourite team; both fields are null until a team is chosen. */
data class FavouriteTeam(
    val id: Long?,
    val name: String?,
)
