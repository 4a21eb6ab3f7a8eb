package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName
import com.pl.library.cms.rugby.data.models.match.EventPhase

/**
 * Match summary. The JSON "eventPhaseId" field holds a whole EventPhase object, not just an id.
 * When constructed directly, it defaults to an empty type and subtype.
 */
data class TournamentMatch(
    @SerializedName("matchId")
    val matchId: String = "",
    @SerializedName("time")
    val time: MatchTime = MatchTime(),
    @SerializedName("venue")
    val venue: TournamentVenue = TournamentVenue(),
    @SerializedName("eventPhaseId")
    val eventPhaseId: EventPhase = EventPhase(
        type = "",
        subType = ""
    )
)
