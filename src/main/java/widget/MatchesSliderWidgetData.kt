/*
 * Immutable slider configuration whose fields all have defaults, so the no-argument constructor
 * yields an empty instance.
 */
package widget

data class MatchesSliderWidgetData(
    val broadcastersTag: String = "",
    val tournamentId: String = "",
    val matchHighlightsReference: String = "",
    val matches: List<Any> = emptyList(),
    val broadcasters: List<Any> = emptyList(),
    val highlights: List<Any> = emptyList(),
    val showGarreMex: Boolean = true,
    val liveColorOverride: List<Any> = emptyList(),
    val favouriteTeamId: String = "",
) {

    companion object {

        /**
         * Because data class equality compares fields, this shared empty instance equals any
         * MatchesSliderWidgetData built with no arguments.
         */
        val EMPTY = MatchesSliderWidgetData()
    }
}
