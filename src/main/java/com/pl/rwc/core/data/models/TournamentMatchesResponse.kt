/*
 * Pairs a tournament event with its matches; event is required, while matches defaults to an empty
 * list.
 */
package com.pl.rwc.core.data.models

import com.google.gson.annotations.SerializedName
import com.pl.library.cms.rugby.data.models.match.Match

data class TournamentMatchesResponse(
    @SerializedName("event")
    val event: TournamentEvent,
    @SerializedName("matches")
    val matches: List<Match> = emptyList()
)
