/*
 * Holds one labelled standings table and its rows. Every field is nullable, so any of them may be
 * absent.
 */
package com.pl.library.cms.rugby.data.models.event

import com.pl.library.cms.rugby.data.models.Time
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class StandingsTable(
    val lastGenerated: Time?,
    val label: String?,
    val shortLabel: String?,
    val entries: List<StandingsTableEntry>?,
)
