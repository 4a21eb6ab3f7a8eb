/*
 * Turns a widget entity's string property map into typed display settings and carries it alongside
 * a TeamComposablesKt payload. When an instance is built, the params initializer reads each key
 * from coreData.properties and converts it by one of four rules: plain string, strict boolean,
 * comma-split list, or integer. Any key that is missing or fails to parse gets a default of "",
 * false, an empty list or 0, so building params never throws on bad input. ContentModelMapper
 * later reads these params to build the listing's visual configuration.
 */
package app.content8

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.TeamComposablesKt

data class ContentData(
    override val coreData: NamWidgetEntity,
    override val data: TeamComposablesKt,
) : BaseData() {
    /**
     * Returns a new instance through the data-class copy, keeping coreData. Because params is a
     * body property, the copy's constructor recomputes it from that same coreData.
     */
    override fun withData(data: TeamComposablesKt): BaseData {
        return copy(data = data)
    }

    /**
     * Prints under the name "Data" and shows only the two constructor values, leaving out the
     * parsed params.
     */
    override fun toString(): String = "Data(coreData=$coreData, data=$data)"

    /**
     * Computed once at construction, not lazily. Booleans use toBooleanStrictOrNull, which accepts
     * only lowercase "true" or "false", so "True" gives null and then false. The number uses
     * toIntOrNull, so "abc" for itemsPerPage gives 0. Lists are split on commas with no trimming,
     * so "red, blue" becomes ["red", " blue"].
     */
    val params: ContentParams = ContentParams(
        title = coreData.properties["title"] ?: "",
        displayDate = coreData.properties["displayDate"]?.toBooleanStrictOrNull() ?: false,
        displayTags = coreData.properties["displayTags"]?.toBooleanStrictOrNull() ?: false,
        roundedCorners = coreData.properties["roundedCorners"]?.toBooleanStrictOrNull() ?: false,
        shadowEnabled = coreData.properties["shadowEnabled"]?.toBooleanStrictOrNull() ?: false,
        textColorOverride = coreData.properties["textColorOverride"]?.split(",") ?: emptyList<String>(),
        tagTextColorOverride = coreData.properties["tagTextColorOverride"]?.split(",") ?: emptyList<String>(),
        tagBackgroundColorOverride = coreData.properties["tagBackgroundColorOverride"]?.split(",") ?: emptyList<String>(),
        contentBackgroundColorOverride = coreData.properties["contentBackgroundColorOverride"]?.split(",") ?: emptyList<String>(),
        contentReferences = coreData.properties["contentReferences"] ?: "",
        contentTags = coreData.properties["contentTags"]?.split(",") ?: emptyList<String>(),
        requireAllTags = coreData.properties["requireAllTags"]?.toBooleanStrictOrNull() ?: false,
        itemsPerPage = coreData.properties["itemsPerPage"]?.toIntOrNull() ?: 0,
        includeVideos = coreData.properties["includeVideos"]?.toBooleanStrictOrNull() ?: false,
        includeArticles = coreData.properties["includeArticles"]?.toBooleanStrictOrNull() ?: false,
        includeGalleries = coreData.properties["includeGalleries"]?.toBooleanStrictOrNull() ?: false,
        headerTitle = coreData.properties["headerTitle"] ?: "",
        displayImage = coreData.properties["displayImage"]?.toBooleanStrictOrNull() ?: false,
        backgroundColorOverride = coreData.properties["backgroundColorOverride"]?.split(",") ?: emptyList<String>(),
        displayGarleVo = coreData.properties["displayGarleVo"]?.toBooleanStrictOrNull() ?: false,
        loadButtonText = coreData.properties["loadButtonText"] ?: "",
        loadButtonHasFill = coreData.properties["loadButtonHasFill"]?.toBooleanStrictOrNull() ?: false,
        loadButtonHasOutline = coreData.properties["loadButtonHasOutline"]?.toBooleanStrictOrNull() ?: false,
        headerTextColorOverride = coreData.properties["headerTextColorOverride"]?.split(",") ?: emptyList<String>(),
        headerBackgroundColorOverride = coreData.properties["headerBackgroundColorOverride"]?.split(",") ?: emptyList<String>(),
        headerDisplayGarleVo = coreData.properties["headerDisplayGarleVo"]?.toBooleanStrictOrNull() ?: false,
        headerGarleVoColorOverride = coreData.properties["headerGarleVoColorOverride"]?.split(",") ?: emptyList<String>(),
        garleVoColorOverride = coreData.properties["garleVoColorOverride"]?.split(",") ?: emptyList<String>(),
        loadButtonTextColorOverride = coreData.properties["loadButtonTextColorOverride"]?.split(",") ?: emptyList<String>(),
        loadButtonFillColorOverride = coreData.properties["loadButtonFillColorOverride"]?.split(",") ?: emptyList<String>(),
        loadButtonOutlineColorOverride = coreData.properties["loadButtonOutlineColorOverride"]?.split(",") ?: emptyList<String>()
    )
}
