/*
 * Gson maps a match timeline payload onto these classes: an optional list of events, each with its
 * type, label, points, player id, phase, group, link and a nested time. Every key comes from its
 * @SerializedName value.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName

data class MatchTimelineResponse(
    @SerializedName("timeline")
    val timeline: List<Timeline>?
) {
    data class Timeline(
        @SerializedName("group")
        val group: String?,
        @SerializedName("link")
        val link: Int?,
        @SerializedName("phase")
        val phase: String?,
        @SerializedName("playerId")
        val playerId: String?,
        @SerializedName("points")
        val points: Int?,
        @SerializedName("teamIndex")
        val teamIndex: Int,
        @SerializedName("time")
        val time: Time?,
        @SerializedName("type")
        val type: String?,
        @SerializedName("typeLabel")
        val typeLabel: String?
    ) {
        data class Time(
            @SerializedName("label")
            val label: String?,
            @SerializedName("secs")
            val secs: Long?
        )
    }
}
