/*
 * Holds one timeline entry that TimelineEventJsonAdapter reads and writes; phase, time, teamIndex
 * and position are required, and each other field takes its declared default when its JSON key is
 * absent.
 */
package com.pl.library.cms.rugby.data.models.match

import com.pl.library.cms.rugby.data.models.Time
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TimelineEvent(
    val phase: String,
    val time: Elapsed,
    val type: String? = null,
    val typeLabel: String? = null,
    val group: String? = null,
    val points: Int? = null,
    val playerId: String? = null,
    val teamIndex: Int,
    val position: TimelineEventPosition,
    val link: Int? = null,
    val info: List<String>? = emptyList(),
    val timestamp: Time? = null,
)
