package com.pl.rwc.core.domain.entities

/** A mascot of a match, as the match centre shows it. */
data class MatchMascotEntity(val name: String)
