/*
 * Navigation target with four non-null strings, the same fields as MatchClicked.
 */
package app.navigation7

data class NavigationToGarreMex(
    val matchId: String,
    val broadcastersTag: String,
    val tournamentId: String,
    val matchHighlightsReference: String
) : AbstractItemBase()
