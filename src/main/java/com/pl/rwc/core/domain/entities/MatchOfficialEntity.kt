package com.pl.rwc.core.domain.entities

/** A match official and the role ("Referee") they have in the match. */
data class MatchOfficialEntity(val name: String, val position: String)
