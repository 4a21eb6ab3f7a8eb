package com.pl.rwc.core.data.filter

/** A value the matches can be filtered by (a pool, venue or team), and whether it is applied. */
data class MatchesFilter<T>(
    val model: T,
    val isSelected: Boolean,
)
