package com.pl.rwc.core.data.entity

/** The tournament a match is played in, by its name (the year of a Rugby World Cup). */
data class TournamentEntity(val name: String)
