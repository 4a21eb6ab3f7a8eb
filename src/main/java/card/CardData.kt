/*
 * Wraps a widget entity and its companion data, and derives a typed set of card settings from the
 * entity's string property map once for each instance. Missing text values become empty strings,
 * missing flags become false, and missing comma-separated values become empty lists. withData
 * swaps the companion data but keeps the entity, so the settings are rebuilt from the same
 * properties.
 */
package card

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.TeamComposablesKt

/**
 * Equality, hashCode and copy cover only coreData and data. params is declared in the body, so it
 * plays no part in them, but it is computed again for every new instance, copies included.
 */
@Suppress("RedundantModalityModifier")
data class CardData(
    override val coreData: NamWidgetEntity,
    override val data: TeamComposablesKt
) : BaseData() {

    /**
     * This builds a new instance instead of mutating this one, so params is derived again from the
     * unchanged coreData.
     */
    override fun withData(data: TeamComposablesKt): CardData = CardData(coreData, data)

    /**
     * A flag counts only the exact lowercase "true" or "false": "True", "1" or a missing key all
     * give false. Lists split on commas without trimming, so "a, b" gives ["a", " b"] and an empty
     * string gives [""]. Note that the keys "contentReference" and "buttonText" differ from their
     * field names.
     */
    val params: CardParams = CardParams(
        title = coreData.properties["title"] ?: "",
        contentReferences = coreData.properties["contentReference"]?.split(",")
            ?: emptyList(),
        displayGarleVo = coreData.properties["displayGarleVo"]?.toBooleanStrictOrNull()
            ?: false,
        displayErrorIcon = coreData.properties["displayErrorIcon"]?.toBooleanStrictOrNull()
            ?: false,
        displayInfoIcon = coreData.properties["displayInfoIcon"]?.toBooleanStrictOrNull()
            ?: false,
        displayImage = coreData.properties["displayImage"]?.toBooleanStrictOrNull()
            ?: false,
        displayDescription = coreData.properties["displayDescription"]?.toBooleanStrictOrNull()
            ?: false,
        cardButtonText = coreData.properties["buttonText"] ?: "",
        cardButtonHasFill = coreData.properties["cardButtonHasFill"]?.toBooleanStrictOrNull()
            ?: false,
        cardButtonHasOutline = coreData.properties["cardButtonHasOutline"]?.toBooleanStrictOrNull()
            ?: false,
        centerAlignment = coreData.properties["centerAlignment"]?.toBooleanStrictOrNull()
            ?: false,
        fullWidth = coreData.properties["fullWidth"]?.toBooleanStrictOrNull()
            ?: false,
        verticalPadding = coreData.properties["verticalPadding"]?.toBooleanStrictOrNull()
            ?: false,
        roundedCorners = coreData.properties["roundedCorners"]?.toBooleanStrictOrNull()
            ?: false,
        shadowEnabled = coreData.properties["shadowEnabled"]?.toBooleanStrictOrNull()
            ?: false,
        outlineEnabled = coreData.properties["outlineEnabled"]?.toBooleanStrictOrNull()
            ?: false,
        garleVoColorOverride = coreData.properties["garleVoColorOverride"]?.split(",")
            ?: emptyList(),
        textColorOverride = coreData.properties["textColorOverride"]?.split(",")
            ?: emptyList(),
        backgroundColorOverride = coreData.properties["backgroundColorOverride"]?.split(",")
            ?: emptyList(),
        contentBackgroundColorOverride = coreData.properties["contentBackgroundColorOverride"]?.split(
            ","
        ) ?: emptyList(),
        outlineColorOverride = coreData.properties["outlineColorOverride"]?.split(",")
            ?: emptyList(),
        cardButtonTextColorOverride = coreData.properties["cardButtonTextColorOverride"]?.split(",")
            ?: emptyList(),
        cardButtonFillColorOverride = coreData.properties["cardButtonFillColorOverride"]?.split(",")
            ?: emptyList(),
        cardButtonOutlineColorOverride = coreData.properties["cardButtonOutlineColorOverride"]?.split(
            ","
        ) ?: emptyList(),
    )

    /**
     * This replaces the generated text, which would start with CardData, and it leaves out params
     * because params follows from coreData.
     */
    override fun toString(): String = "Data(coreData=$coreData, data=$data)"
}
