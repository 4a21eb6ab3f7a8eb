/*
 * Turns a clicked marker into its navigation destination when invoked. The kind, which
 * BaseViewModel.handleAction picks from the marker's subtype (0 to 7), decides which subtype the
 * marker is cast to and which destination is built from its fields.
 */
package app.navigation7

// Builds the navigation destination for a clicked item when invoked.
class ActionThunk(
    private val action: AbstractMarkerImpl,
    private val kind: Int,
) : Function0<Any?> {

    override fun invoke(): Any? {

        // The kind must match the marker's subtype, or the cast throws ClassCastException. Any
        // kind above 6 is treated as a match click.
        return when (kind) {
            0 -> BaseViewModel.getDestinationFromUrl(
                url = (action as ClickHeaderButton).url,
                isExternal = action.isExternal
            )
            1 -> BaseViewModel.getDestinationFromUrl(
                url = (action as ClickHeaderPromo).url,
                isExternal = action.isExternal
            )
            2 -> BaseViewModel.getDestinationFromUrl(
                url = (action as ClickPromoContent).url,
                isExternal = action.isExternal
            )
            3 -> BaseViewModel.getDestinationFromUrl(
                url = (action as ClickPromoWithId).url,
                isExternal = action.isExternal
            )
            4 -> NavigationToListScreen(
                playlistId = (action as LoadMore).playlistId,
                contentType = action.contentType,
                tags = action.tags,
            )
            5 -> NavigationToContent(
                contentId = (action as ClickContent).contentId,
                contentType = action.contentType,
            )
            6 -> BaseViewModel.getDestinationFromUrl(
                url = (action as ClickPromoUrl).url,
                isExternal = action.isExternal
            )
            else -> NavigationToGarreMex(
                matchId = (action as MatchClicked).matchId,
                broadcastersTag =  action.broadcastersTag,
                tournamentId = action.tournamentId,
                matchHighlightsReference = action.matchHighlightsReference,
            )
        }

    }

}
