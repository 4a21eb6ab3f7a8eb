/*
 * Wraps a NamWidgetEntity and builds typed Params from its string property map as soon as an
 * instance is created. Missing keys fall back to empty strings, empty lists or false. Colour and
 * reference properties are split on commas, and boolean properties accept only the exact words
 * true or false. withData keeps the same entity and swaps only the data, so the params of the new
 * instance come out the same.
 */
package carousel.model

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.TeamComposablesKt

data class Data(
    override val coreData: NamWidgetEntity,
    override val data: TeamComposablesKt
) : BaseData() {
    // Parsed from the widget's string properties; lists are comma separated
    val params: Params = coreData.let {
        val properties = it.properties
        val title = properties["title"] ?: ""
        // Only the exact identifier "simple-promo-carousel" gives a carousel; every other
        // identifier gives the plain listing.
        val isCarousel = it.identifier == "simple-promo-carousel"
        // split keeps spaces and empty parts, so "a, b" gives "a" and " b", and a present but
        // empty property gives a one-element list rather than an empty one.
        val references = properties["contentReferences"]?.split(",")
            ?: emptyList()

        // The first three arguments are positional and must stay in Params' order.
        // toBooleanStrictOrNull is case sensitive, so "True" or "yes" becomes null and then false.
        Params(
            title,
            isCarousel,
            references,
            headerTitle = properties["headerText"] ?: "",
            headerTextColorOverride = properties["headerTextColorOverride"]?.split(",")
                ?: emptyList(),
            headerBackgroundColorOverride = properties["headerBackgroundColorOverride"]?.split(
                ","
            ) ?: emptyList(),
            headerDisplayGarleVo = properties["headerDisplayGarleVo"]?.toBooleanStrictOrNull()
                ?: false,
            headerGarleVoColorOverride = properties["headerGarleVoColorOverride"]?.split(
                ","
            ) ?: emptyList(),
            headerButtonText = properties["headerButtonText"] ?: "",
            headerButtonLink = properties["headerButtonLink"] ?: "",
            headerButtonLinkExternal = properties["headerButtonLinkExternal"]?.toBooleanStrictOrNull()
                ?: false,
            backgroundColorOverride = properties["backgroundColorOverride"]?.split(
                ","
            ) ?: emptyList(),
            displayLabel = properties["displayLabel"]?.toBooleanStrictOrNull()
                ?: false,
            overlayPlacement = properties["overlayPlacement"]?.toBooleanStrictOrNull()
                ?: false,
            centerAlignment = properties["centerAlignment"]?.toBooleanStrictOrNull()
                ?: false,
            squareImage = properties["squareImage"]?.toBooleanStrictOrNull()
                ?: false,
            roundedCorners = properties["roundedCorners"]?.toBooleanStrictOrNull()
                ?: false,
            shadowEnabled = properties["shadowEnabled"]?.toBooleanStrictOrNull()
                ?: false,
            outlineEnabled = properties["outlineEnabled"]?.toBooleanStrictOrNull()
                ?: false,
            textColorOverride = properties["textColorOverride"]?.split(",")
                ?: emptyList(),
            contentBackgroundColorOverride = properties["contentBackgroundColorOverride"]?.split(
                ","
            ) ?: emptyList(),
            outlineColorOverride = properties["outlineColorOverride"]?.split(
                ","
            ) ?: emptyList()
        )
    }

    /**
     * Only coreData and data are constructor properties, so equals, hashCode and copy ignore
     * params. The new Data rebuilds params from the same coreData.
     */
    override fun withData(data: TeamComposablesKt): BaseData {
        return Data(coreData, data)
    }
}
