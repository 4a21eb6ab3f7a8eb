/*
 * Gson model pairing a team's profile Stats with its scope and team; every field is nullable, so
 * callers must null-check.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName

data class TeamProfileStatsResponse(
    @SerializedName("scope")
    val scope: String?,
    @SerializedName("scopeIds")
    val scopeIds: List<String>?,
    @SerializedName("stats")
    val stats: Stats?,
    @SerializedName("team")
    val team: TeamDetail?
)
