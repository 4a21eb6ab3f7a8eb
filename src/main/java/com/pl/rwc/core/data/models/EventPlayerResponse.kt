/*
 * Pairs a tournament player with a team, each read from its same-named JSON field, and either may
 * be null.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName
import com.pl.library.cms.rugby.data.models.team.Team

data class EventPlayerResponse(
    @SerializedName("player")
    val player: TournamentPlayer?,
    @SerializedName("team")
    val team: Team?
)
