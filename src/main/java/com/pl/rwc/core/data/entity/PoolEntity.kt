package com.pl.rwc.core.data.entity

/** A pool of the tournament, by its label ("Pool A"). */
data class PoolEntity(
    val name: String,
)
