package com.pl.library.cms.rugby.data.models.player

/** A player's age, split into years, months and days. */
data class Age(
    val years: Int? = null,
    val months: Int? = null,
    val days: Int? = null
)
