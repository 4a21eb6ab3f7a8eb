/*
 * Joins an event, a match and a progress entry with a team id; every property is nullable and has
 * a default.
 */
package com.pl.library.cms.rugby.data.models.history

import com.pl.library.cms.rugby.data.models.event.Event
import com.pl.library.cms.rugby.data.models.match.Match
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class TeamHistoryRecord(
    val event: Event? = null,
    val match: Match? = null,
    val progress: Progress? = null,
    val teamId: Long? = -1
)
