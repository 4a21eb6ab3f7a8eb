/*
 * Gson model of a tournament event and its winning team; every property has a default, so it
 * builds without arguments.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName

data class TournamentEvent(
    @SerializedName("id")
    val id: String = "",
    @SerializedName("label")
    val label: String = "",
    @SerializedName("winningTeam")
    val winningTeam: WinningTeam = WinningTeam(),
)
