package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName

/**
 * A player's stats for one scope (all time, or an event), in the form of the team's
 * [TeamProfileStatsResponse]. Every field is nullable.
 */
data class PlayerStatsAllTimeResponse(
    @SerializedName("scope")
    val scope: String?,
    @SerializedName("scopeIds")
    val scopeIds: List<String>?,
    @SerializedName("stats")
    val stats: Stats?,
    @SerializedName("player")
    val player: Player?
)
