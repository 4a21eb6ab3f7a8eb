/*
 * Groups a tournament widget's settings: header text and button link, three display toggles, five
 * colour override lists, and the tournament, broadcasters and match highlights references. The
 * colour overrides are string lists, in the same form TournamentBlock produces for
 * liveColorOverride by splitting a comma-separated property.
 */
package app.drarelin

import app.ui.team.BaseParams

data class ExtendedTournamentParams(
    val title: String,
    val buttonText: String,
    val buttonUrl: String,
    val showExtendedToggle: Boolean,
    val showMatchesSlider: Boolean,
    val showGarreMex: Boolean,
    val liveColorOverride: List<String>,
    val filterButtonFillColorOverride: List<String>,
    val buttonTextColorOverride: List<String>,
    val buttonFillColorOverride: List<String>,
    val buttonOutlineColorOverride: List<String>,
    val tournamentReference: String,
    val broadcastersTag: String,
    val matchHighlightsReference: String,
) : BaseParams() {
    /**
     * Lists all fourteen fields in declaration order under the label Params.
     */
    override fun toString(): String =
        "Params(title=$title, buttonText=$buttonText, buttonUrl=$buttonUrl, " +
            "showExtendedToggle=$showExtendedToggle, showMatchesSlider=$showMatchesSlider, " +
            "showGarreMex=$showGarreMex, liveColorOverride=$liveColorOverride, " +
            "filterButtonFillColorOverride=$filterButtonFillColorOverride, " +
            "buttonTextColorOverride=$buttonTextColorOverride, " +
            "buttonFillColorOverride=$buttonFillColorOverride, " +
            "buttonOutlineColorOverride=$buttonOutlineColorOverride, " +
            "tournamentReference=$tournamentReference, broadcastersTag=$broadcastersTag, " +
            "matchHighlightsReference=$matchHighlightsReference)"
}
