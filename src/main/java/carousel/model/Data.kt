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
        // A property that is present but not a String throws ClassCastException; only an absent or
        // null value falls back.
        val title = properties["title"] as String? ?: ""
        // Carousel mode depends only on the widget identifier, never on a property.
        val isCarousel = it.identifier == "simple-promo-carousel"
        // Splitting keeps spaces and empty pieces: "a, b" gives ["a", " b"] and "" gives [""],
        // which is not an empty list.
        val references = (properties["contentReferences"] as String?)?.split(",")
            ?: emptyList()

        Params(
            title,
            isCarousel,
            references,
            headerTitle = properties["headerText"] as String? ?: "",
            headerTextColorOverride = (properties["headerTextColorOverride"] as String?)?.split(",")
                ?: emptyList(),
            headerBackgroundColorOverride = (properties["headerBackgroundColorOverride"] as String?)?.split(
                ","
            ) ?: emptyList(),
            headerDisplayGarleVo = (properties["headerDisplayGarleVo"] as String?)?.toBooleanStrictOrNull()
                ?: false,
            headerGarleVoColorOverride = (properties["headerGarleVoColorOverride"] as String?)?.split(
                ","
            ) ?: emptyList(),
            headerButtonText = properties["headerButtonText"] as String? ?: "",
            headerButtonLink = properties["headerButtonLink"] as String? ?: "",
            headerButtonLinkExternal = (properties["headerButtonLinkExternal"] as String?)?.toBooleanStrictOrNull()
                ?: false,
            backgroundColorOverride = (properties["backgroundColorOverride"] as String?)?.split(
                ","
            ) ?: emptyList(),
            displayLabel = (properties["displayLabel"] as String?)?.toBooleanStrictOrNull()
                ?: false,
            overlayPlacement = (properties["overlayPlacement"] as String?)?.toBooleanStrictOrNull()
                ?: false,
            centerAlignment = (properties["centerAlignment"] as String?)?.toBooleanStrictOrNull()
                ?: false,
            squareImage = (properties["squareImage"] as String?)?.toBooleanStrictOrNull()
                ?: false,
            roundedCorners = (properties["roundedCorners"] as String?)?.toBooleanStrictOrNull()
                ?: false,
            shadowEnabled = (properties["shadowEnabled"] as String?)?.toBooleanStrictOrNull()
                ?: false,
            outlineEnabled = (properties["outlineEnabled"] as String?)?.toBooleanStrictOrNull()
                ?: false,
            textColorOverride = (properties["textColorOverride"] as String?)?.split(",")
                ?: emptyList(),
            contentBackgroundColorOverride = (properties["contentBackgroundColorOverride"] as String?)?.split(
                ","
            ) ?: emptyList(),
            outlineColorOverride = (properties["outlineColorOverride"] as String?)?.split(
                ","
            ) ?: emptyList()
        )
    }

    override fun withData(data: TeamComposablesKt): BaseData {
        // Only the data part is replaced; coreData is reused, so params is parsed again from the
        // same properties.
        return Data(coreData, data)
    }
}
