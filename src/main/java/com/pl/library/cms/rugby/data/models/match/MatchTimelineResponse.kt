/*
 * Pairs a match with its list of timeline events, both required.
 */
package com.pl.library.cms.rugby.data.models.match

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class MatchTimelineResponse(
    val match: Match,
    val timeline: List<TimelineEvent>
)
