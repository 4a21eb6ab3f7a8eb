/*
 * Wraps a widget entity and derives display parameters once, at construction, from its string
 * property map. Missing or unparsable values fall back to empty strings, false or empty lists, so
 * no WidgetParams field is null. withData creates a new instance over the same entity, which
 * recomputes the parameters.
 */
package app.params

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.TeamComposablesKt

data class WidgetDataModel(
    override val coreData: NamWidgetEntity,
    override val data: TeamComposablesKt
) : BaseData() {

    /**
     * This is computed in init from coreData and is not a constructor property, so it is left out
     * of the generated equals, hashCode and copy.
     */
    val params: WidgetParams

    init {
        val properties = coreData.properties
        val title = properties["title"] ?: ""
        val contentReferences = properties["contentReferences"] ?: ""
        // toBooleanStrictOrNull accepts only exactly "true" or "false", so "True" or "yes" yields
        // null and the value becomes false.
        val displayDescription = properties["displayDescription"]?.toBooleanStrictOrNull() ?: false
        val displayDate = properties["displayDate"]?.toBooleanStrictOrNull() ?: false
        val displayTags = properties["displayTags"]?.toBooleanStrictOrNull() ?: false
        val roundedCorners = properties["roundedCorners"]?.toBooleanStrictOrNull() ?: false
        val shadowEnabled = properties["shadowEnabled"]?.toBooleanStrictOrNull() ?: false
        val outlineEnabled = properties["outlineEnabled"]?.toBooleanStrictOrNull() ?: false
        val empty = emptyList<String>()
        // Color overrides are stored as comma-separated values.
        val textColorOverride = properties["textColorOverride"]?.split(",") ?: empty
        // split does not trim the pieces, so "a, b" becomes ["a", " b"]; only an absent key gives
        // the empty list.
        val relatedItemsTextColorOverride = properties["relatedItemsTextColorOverride"]?.split(",") ?: empty
        val tagTextColorOverride = properties["tagTextColorOverride"]?.split(",") ?: empty
        val tagBackgroundColorOverride = properties["tagBackgroundColorOverride"]?.split(",") ?: empty
        val backgroundColorOverride = properties["backgroundColorOverride"]?.split(",") ?: empty
        val contentBackgroundColorOverride = properties["contentBackgroundColorOverride"]?.split(",") ?: empty
        val outlineColorOverride = properties["outlineColorOverride"]?.split(",") ?: empty
        val buttonText = properties["buttonText"] ?: ""
        val buttonHasFill = properties["buttonHasFill"]?.toBooleanStrictOrNull() ?: false
        val buttonHasOutline = properties["buttonHasOutline"]?.toBooleanStrictOrNull() ?: false
        val buttonTextColorOverride = properties["buttonTextColorOverride"]?.split(",") ?: empty
        val buttonFillColorOverride = properties["buttonFillColorOverride"]?.split(",") ?: empty
        val buttonOutlineColorOverride = properties["buttonOutlineColorOverride"]?.split(",") ?: empty
        // The arguments are positional and must follow the WidgetParams constructor order.
        params = WidgetParams(
            title, contentReferences, displayDescription, displayDate, displayTags, roundedCorners, shadowEnabled,
            outlineEnabled, textColorOverride, relatedItemsTextColorOverride, tagTextColorOverride,
            tagBackgroundColorOverride, backgroundColorOverride, contentBackgroundColorOverride, outlineColorOverride,
            buttonText, buttonHasFill, buttonHasOutline, buttonTextColorOverride, buttonFillColorOverride,
            buttonOutlineColorOverride
        )
    }

    /**
     * Keeps coreData and swaps in the new data; because init runs again, params is rebuilt from
     * the same properties.
     */
    override fun withData(data: TeamComposablesKt): BaseData {
        return WidgetDataModel(coreData, data)
    }

    /**
     * Prints under the name Data and lists only the two constructor properties.
     */
    override fun toString(): String {
        return "Data(coreData=" + coreData + ", data=" + data + ")"
    }
}
