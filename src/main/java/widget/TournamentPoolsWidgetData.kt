/*
 * Immutable tournament pools widget configuration holding button texts, colour overrides,
 * standings, a default pool index, metadata and a nested slider configuration. Every field has a
 * default, so no argument is required.
 */
package widget

import app.entity.MatchMetadata

data class TournamentPoolsWidgetData(
    val title: String = "",
    val buttonText: String = "",
    val buttonUrl: String = "",
    val tournamentId: String = "",
    val broadcastersTag: String = "",
    val matchHighlightsReference: String = "",
    val showExtendedToggle: Boolean = false,
    val showMatchesSlider: Boolean = false,
    val filterButtonFillColorOverride: List<Any> = emptyList(),
    val buttonTextColorOverride: List<Any> = emptyList(),
    val buttonFillColorOverride: List<Any> = emptyList(),
    val buttonOutlineColorOverride: List<Any> = emptyList(),
    val standings: List<Any> = emptyList(),
    val defaultPoolIndex: Int = 0,
    val metadata: MatchMetadata = MatchMetadata.EMPTY,
    val matchesSliderWidgetData: MatchesSliderWidgetData = MatchesSliderWidgetData(),
) {

    companion object {

        val EMPTY = TournamentPoolsWidgetData()
    }
}
