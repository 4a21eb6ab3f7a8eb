package com.pl.rwc.core.data.entity.squad

/** A player of a team's squad: id, name, shirt number and position. */
data class Player(
    val id: Long,
    val name: String,
    val number: String?,
    val position: String?,
)
