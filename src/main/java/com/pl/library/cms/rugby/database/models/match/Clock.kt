/*
 * Immutable value pairing a clock label with a Long secs count.
 */
package com.pl.library.cms.rugby.database.models.match

data class Clock(
    val label: String,
    val secs: Long
)
