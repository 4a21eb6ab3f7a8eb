package app.navigation7

/**
 * Same fields as NavigationToGarreMex, allowing a direct mapping.
 */
data class MatchClicked(
    val matchId: String,
    val broadcastersTag: String,
    val tournamentId: String,
    val matchHighlightsReference: String
) : AbstractMarkerImpl()
