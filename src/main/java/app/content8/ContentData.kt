package app.content8

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.TeamComposablesKt

/**
 * Pairs the raw widget entity with its loaded team data and derives typed params from the entity's
 * string properties.
 */
data class ContentData(
    override val coreData: NamWidgetEntity,
    override val data: TeamComposablesKt,
) : BaseData() {
    /**
     * Replaces only the loaded data and keeps coreData. Because params is a body property, the
     * copy parses it again from the same coreData.
     */
    override fun withData(data: TeamComposablesKt): BaseData {
        return copy(data = data)
    }

    override fun toString(): String = "Data(coreData=$coreData, data=$data)"

    /**
     * Parsed once per instance. Each property must be a String or absent; any other non-null value
     * fails the cast and throws during construction. Booleans accept only exact "true" or "false"
     * and fall back to false otherwise, so "True" or "yes" gives false. itemsPerPage falls back to
     * 0 when it is missing or not a number. Lists split on every comma with no trimming, so "a, b"
     * gives ["a", " b"]. An empty string gives [""], not an empty list.
     */
    val params: ContentParams = ContentParams(
        title = coreData.properties["title"] as String? ?: "",
        displayDate = (coreData.properties["displayDate"] as String?)?.toBooleanStrictOrNull() ?: false,
        displayTags = (coreData.properties["displayTags"] as String?)?.toBooleanStrictOrNull() ?: false,
        roundedCorners = (coreData.properties["roundedCorners"] as String?)?.toBooleanStrictOrNull() ?: false,
        shadowEnabled = (coreData.properties["shadowEnabled"] as String?)?.toBooleanStrictOrNull() ?: false,
        textColorOverride = (coreData.properties["textColorOverride"] as String?)?.split(",") ?: emptyList<String>(),
        tagTextColorOverride = (coreData.properties["tagTextColorOverride"] as String?)?.split(",") ?: emptyList<String>(),
        tagBackgroundColorOverride = (coreData.properties["tagBackgroundColorOverride"] as String?)?.split(",") ?: emptyList<String>(),
        contentBackgroundColorOverride = (coreData.properties["contentBackgroundColorOverride"] as String?)?.split(",") ?: emptyList<String>(),
        contentReferences = coreData.properties["contentReferences"] as String? ?: "",
        contentTags = (coreData.properties["contentTags"] as String?)?.split(",") ?: emptyList<String>(),
        requireAllTags = (coreData.properties["requireAllTags"] as String?)?.toBooleanStrictOrNull() ?: false,
        itemsPerPage = (coreData.properties["itemsPerPage"] as String?)?.toIntOrNull() ?: 0,
        includeVideos = (coreData.properties["includeVideos"] as String?)?.toBooleanStrictOrNull() ?: false,
        includeArticles = (coreData.properties["includeArticles"] as String?)?.toBooleanStrictOrNull() ?: false,
        includeGalleries = (coreData.properties["includeGalleries"] as String?)?.toBooleanStrictOrNull() ?: false,
        headerTitle = coreData.properties["headerTitle"] as String? ?: "",
        displayImage = (coreData.properties["displayImage"] as String?)?.toBooleanStrictOrNull() ?: false,
        backgroundColorOverride = (coreData.properties["backgroundColorOverride"] as String?)?.split(",") ?: emptyList<String>(),
        displayGarleVo = (coreData.properties["displayGarleVo"] as String?)?.toBooleanStrictOrNull() ?: false,
        loadButtonText = coreData.properties["loadButtonText"] as String? ?: "",
        loadButtonHasFill = (coreData.properties["loadButtonHasFill"] as String?)?.toBooleanStrictOrNull() ?: false,
        loadButtonHasOutline = (coreData.properties["loadButtonHasOutline"] as String?)?.toBooleanStrictOrNull() ?: false,
        headerTextColorOverride = (coreData.properties["headerTextColorOverride"] as String?)?.split(",") ?: emptyList<String>(),
        headerBackgroundColorOverride = (coreData.properties["headerBackgroundColorOverride"] as String?)?.split(",") ?: emptyList<String>(),
        headerDisplayGarleVo = (coreData.properties["headerDisplayGarleVo"] as String?)?.toBooleanStrictOrNull() ?: false,
        headerGarleVoColorOverride = (coreData.properties["headerGarleVoColorOverride"] as String?)?.split(",") ?: emptyList<String>(),
        garleVoColorOverride = (coreData.properties["garleVoColorOverride"] as String?)?.split(",") ?: emptyList<String>(),
        loadButtonTextColorOverride = (coreData.properties["loadButtonTextColorOverride"] as String?)?.split(",") ?: emptyList<String>(),
        loadButtonFillColorOverride = (coreData.properties["loadButtonFillColorOverride"] as String?)?.split(",") ?: emptyList<String>(),
        loadButtonOutlineColorOverride = (coreData.properties["loadButtonOutlineColorOverride"] as String?)?.split(",") ?: emptyList<String>()
    )
}
