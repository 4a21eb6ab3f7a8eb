package com.pl.rwc.core.domain.entities

/** One of a team's recent matches in the form guide: the opponent and the result ("W 27-13"). */
data class FormGuideMatch(val opponent: String, val result: String)
