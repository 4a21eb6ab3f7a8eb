/*
 * Carries the references, flag and live colour list that TournamentBlock reads, which
 * TournamentDataSource uses for loading and copies into the widget data. toString labels them
 * Params.
 */
package app.drarelin

import app.ui.team.BaseParams

data class TournamentParams(
    val tournamentReference: String,
    val broadcastersTag: String,
    val matchHighlightsReference: String,
    val showGarreMex: Boolean,
    val liveColorOverride: List<String>,
) : BaseParams() {
    override fun toString(): String =
        "Params(tournamentReference=$tournamentReference, broadcastersTag=$broadcastersTag, " +
            "matchHighlightsReference=$matchHighlightsReference, showGarreMex=$showGarreMex, " +
            "liveColorOverride=$liveColorOverride)"
}
