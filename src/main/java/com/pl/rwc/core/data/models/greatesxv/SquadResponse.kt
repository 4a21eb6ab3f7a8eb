/*
 * Models a squads payload for a single event. Each Squad pairs a Team with its players and
 * management staff, and either of those lists may be null.
 */
package com.pl.rwc.core.data.models.greatesxv

import com.google.gson.annotations.SerializedName
import com.pl.library.cms.rugby.data.models.event.Event
import com.pl.library.cms.rugby.data.models.team.Team
import com.pl.rwc.core.data.models.TournamentPlayer

data class SquadResponse(
    @SerializedName("event")
    val event: Event,
    @SerializedName("squads")
    val squads: List<Squad>
) {
    data class Squad(
        @SerializedName("management")
        val management: List<Management>?,
        @SerializedName("players")
        val players: List<TournamentPlayer>?,
        @SerializedName("team")
        val team: Team
    )
}
