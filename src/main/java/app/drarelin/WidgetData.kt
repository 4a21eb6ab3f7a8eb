/*
 * Parses a widget entity's string property map into one typed ExtendedTournamentParams, built once
 * in init and kept in config, with the loaded payload carried in data. withData swaps the payload
 * by building a new instance that parses the same properties again.
 */
package app.drarelin

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.TeamComposablesKt

internal data class WidgetData(
    override val coreData: NamWidgetEntity,
    override val data: TeamComposablesKt
) : BaseData() {
    /**
     * Not a constructor property, so data-class equals, hashCode and copy ignore it; it is always
     * rebuilt from coreData.
     */
    val config: ExtendedTournamentParams

    init {
        val propertyTitle = coreData.properties["title"] ?: ""
        val propertyButtonText = coreData.properties["buttonText"] ?: ""
        val propertyButtonURL = coreData.properties["buttonURL"] ?: ""
        // String?.toBoolean is true only for "true" in any letter case, so "TRUE" gives true while
        // "yes", "1" or a missing key give false.
        val showExtendedToggle = coreData.properties["showExtendedToggle"].toBoolean()
        val showMatchesSlider = coreData.properties["showMatchesSlider"].toBoolean()
        val showGarreMex = coreData.properties["showGarreMex"].toBoolean()
        // Splits on commas without trimming, so "a, b" becomes ["a", " b"]; a missing key gives an
        // empty list.
        val liveColorOverride = coreData.properties["liveColorOverride"]?.split(",")
            ?: emptyList()
        val filterButtonFillColorOverride =
            coreData.properties["filterButtonFillColorOverride"]?.split(",") ?: emptyList()
        val buttonTextColorOverride =
            coreData.properties["buttonTextColorOverride"]?.split(",") ?: emptyList()
        val buttonFillColorOverride =
            coreData.properties["buttonFillColorOverride"]?.split(",") ?: emptyList()
        val buttonOutlineColorOverride =
            coreData.properties["buttonOutlineColorOverride"]?.split(",") ?: emptyList()
        val propertyTournamentWidget = coreData.properties["tournament"] ?: ""
        val propertyBroadcastersWidget = coreData.properties["broadcasters"] ?: ""
        val propertyMatchHighlightsWidget = coreData.properties["matchHighlights"] ?: ""

        // The arguments are positional, so their order must match the ExtendedTournamentParams
        // parameter order.
        config = ExtendedTournamentParams(
            propertyTitle,
            propertyButtonText,
            propertyButtonURL,
            showExtendedToggle,
            showMatchesSlider,
            showGarreMex,
            liveColorOverride,
            filterButtonFillColorOverride,
            buttonTextColorOverride,
            buttonFillColorOverride,
            buttonOutlineColorOverride,

            propertyTournamentWidget,
            propertyBroadcastersWidget,
            propertyMatchHighlightsWidget,
        )
    }

    override fun withData(data: TeamComposablesKt): BaseData {
        return WidgetData(coreData, data)
    }

    override fun toString(): String = "Data(coreData=$coreData, data=$data)"
}
