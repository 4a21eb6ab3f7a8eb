/*
 * Groups timeline events by scoring type, each read from a short JSON key: Con, Pen, Try and DG.
 * The lists and their entries may be null.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Scoring(
    @Json(name = "Con")
    val cons: List<TimelineEvent?>?,
    @Json(name = "Pen")
    val pens: List<TimelineEvent?>?,
    @Json(name = "Try")
    val tries: List<TimelineEvent?>?,
    @Json(name = "DG")
    val dropGoals: List<TimelineEvent?>?
)
