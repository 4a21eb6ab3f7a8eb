/*
 * Wraps a handler so that any four-string callback becomes a MatchClicked event, with the
 * arguments kept in the order received.
 */
package app.match2

import app.navigation7.MatchClicked

class MatchHighlightsAction(
    val action: (MatchClicked) -> Unit,
) : (String, String, String, String) -> Unit {
    override fun invoke(
        matchId: String,
        broadcastersTag: String,
        tournamentId: String,
        matchHighlightsReference: String,
    ) {
        action(MatchClicked(matchId, broadcastersTag, tournamentId, matchHighlightsReference))
    }
}
