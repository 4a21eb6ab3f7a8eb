package click

import matchdata.MatchInfoCard

/**
 * A match card's click: hands the card's match id, tournament id, live flag and highlights
 * reference to the list's [onCardClick]. [kind] is the case of the merged lambda its callers pass
 * (1, the match cards).
 */
class CardClickLambda(
    private val kind: Int,
    private val onCardClick: Function4<*, *, *, *, *>,
    private val card: MatchInfoCard,
    private val isLive: Boolean,
) : () -> Unit {
    override fun invoke() {
        @Suppress("UNCHECKED_CAST")
        (onCardClick as Function4<String, String, Boolean, String, Any?>)
            .invoke(card.id, card.tournamentId, isLive, card.matchHighlightsReference)
    }
}
