/*
 * Wraps a widget entity and its attached data, and parses the entity's string property map into a
 * ConfigParams when built. Boolean keys go through toBooleanStrictOrNull, colour keys are split on
 * commas, and text keys are copied; a missing key gives false, an empty list or an empty string.
 * Equality and hashing use only coreData and data, and configParams, being derived from coreData,
 * is left out.
 */
package app.content3

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.TeamComposablesKt

class ContentModel(override val coreData: NamWidgetEntity, override val data: TeamComposablesKt) : BaseData() {
    /**
     * Computed once in the initializer, not on each read. Only the exact lowercase strings "true"
     * and "false" parse, so "TRUE" or "yes" becomes false, like a missing key. Splitting keeps
     * spaces and empty parts: "#fff, #000" gives ["#fff", " #000"], and an empty value gives a
     * list with one empty string rather than an empty list.
     */
    val configParams: ConfigParams = ConfigParams(
        title = coreData.properties["title"] ?: "",
        contentReferences = coreData.properties["contentReferences"] ?: "",
        useScreenProvidedContentReference = coreData.properties["useScreenProvidedContentReference"]?.toBooleanStrictOrNull() ?: false,
        displayDescription = coreData.properties["displayDescription"]?.toBooleanStrictOrNull() ?: false,
        displayDate = coreData.properties["displayDate"]?.toBooleanStrictOrNull() ?: false,
        displayTags = coreData.properties["displayTags"]?.toBooleanStrictOrNull() ?: false,
        roundedCorners = coreData.properties["roundedCorners"]?.toBooleanStrictOrNull() ?: false,
        shadowEnabled = coreData.properties["shadowEnabled"]?.toBooleanStrictOrNull() ?: false,
        outlineEnabled = coreData.properties["outlineEnabled"]?.toBooleanStrictOrNull() ?: false,
        textColorOverride = coreData.properties["textColorOverride"]?.split(",") ?: emptyList(),
        relatedItemsTextColorOverride = coreData.properties["relatedItemsTextColorOverride"]?.split(",") ?: emptyList(),
        tagTextColorOverride = coreData.properties["tagTextColorOverride"]?.split(",") ?: emptyList(),
        tagBackgroundColorOverride = coreData.properties["tagBackgroundColorOverride"]?.split(",") ?: emptyList(),
        backgroundColorOverride = coreData.properties["backgroundColorOverride"]?.split(",") ?: emptyList(),
        contentBackgroundColorOverride = coreData.properties["contentBackgroundColorOverride"]?.split(",") ?: emptyList(),
        outlineColorOverride = coreData.properties["outlineColorOverride"]?.split(",") ?: emptyList(),
        buttonText = coreData.properties["buttonText"] ?: "",
        buttonHasFill = coreData.properties["buttonHasFill"]?.toBooleanStrictOrNull() ?: false,
        buttonHasOutline = coreData.properties["buttonHasOutline"]?.toBooleanStrictOrNull() ?: false,
        buttonTextColorOverride = coreData.properties["buttonTextColorOverride"]?.split(",") ?: emptyList(),
        buttonFillColorOverride = coreData.properties["buttonFillColorOverride"]?.split(",") ?: emptyList(),
        buttonOutlineColorOverride = coreData.properties["buttonOutlineColorOverride"]?.split(",") ?: emptyList(),
        fullWidth = coreData.properties["fullWidth"]?.toBooleanStrictOrNull() ?: false,
        // The featured image flag is stored under the "displayImage" key
        displayFeaturedImage = coreData.properties["displayImage"]?.toBooleanStrictOrNull() ?: false,
        displayOtherImage = coreData.properties["displayOtherImage"]?.toBooleanStrictOrNull() ?: false,
        displayOtherDate = coreData.properties["displayOtherDate"]?.toBooleanStrictOrNull() ?: false,
        displayOtherTags = coreData.properties["displayOtherTags"]?.toBooleanStrictOrNull() ?: false
    )

    /**
     * Returns a new model with the same coreData and the new data, so configParams is parsed again
     * from the same properties; this instance is not changed.
     */
    override fun withData(data: TeamComposablesKt): BaseData = ContentModel(coreData, data)

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is ContentModel) {
            return false
        }
        if (coreData != other.coreData) {
            return false
        }
        if (data != other.data) {
            return false
        }
        return true
    }

    /**
     * Consistent with equals: a coreData hash of 2 and a data hash of 5 give 2 * 31 + 5 = 67.
     */
    override fun hashCode(): Int {
        val result = coreData.hashCode() * 31
        return data.hashCode() + result
    }

    /**
     * Prints "Data(" with both wrapped values; configParams is not printed.
     */
    override fun toString(): String = "Data(coreData=$coreData, data=$data)"
}
