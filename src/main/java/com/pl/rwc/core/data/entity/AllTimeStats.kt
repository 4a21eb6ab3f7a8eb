package com.pl.rwc.core.data.entity

/** One all-time statistic of a team or player: what is counted and its total. */
data class AllTimeStats(
    val metric: String,
    val value: String,
)
