/*
 * Wraps a widget entity and its widget data, and turns the entity's string property map into a
 * typed ComponentParams once, when the object is built. Keys that are missing fall back to an
 * empty string, an empty list or false, so building never fails on absent properties.
 */
package app.components

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.WidgetData

data class ComponentData(
    override val coreData: NamWidgetEntity,
    override val data: WidgetData
) : BaseData() {
    /**
     * copy calls the constructor, so init runs again and params is rebuilt from the same coreData,
     * giving params equal to the old ones.
     */
    override fun withData(data: WidgetData): BaseData = copy(data = data)

    /**
     * Declared outside the primary constructor, so it is left out of equals, hashCode and copy;
     * instances compare by coreData and data only.
     */
    val params: ComponentParams

    init {
        // Colour overrides are split on commas with no trimming, so "a, b" gives ["a", " b"] and
        // an empty value gives [""]. Flags use toBooleanStrictOrNull, so only exactly "true" or
        // "false" parse; "True" or "1" become false.
        val p = coreData.properties
        params = ComponentParams(
            title = p["title"] ?: "",
            contentReference = p["contentReference"] ?: "",
            buttonText = p["buttonText"] ?: "",
            textColorOverride = p["textColorOverride"]?.split(",") ?: emptyList(),
            tagTextColorOverride = p["tagTextColorOverride"]?.split(",") ?: emptyList(),
            tagBackgroundColorOverride = p["tagBackgroundColorOverride"]?.split(",") ?: emptyList(),
            backgroundColorOverride = p["backgroundColorOverride"]?.split(",") ?: emptyList(),
            contentBackgroundColorOverride = p["contentBackgroundColorOverride"]?.split(",") ?: emptyList(),
            outlineColorOverride = p["outlineColorOverride"]?.split(",") ?: emptyList(),
            buttonTextColorOverride = p["buttonTextColorOverride"]?.split(",") ?: emptyList(),
            buttonFillColorOverride = p["buttonFillColorOverride"]?.split(",") ?: emptyList(),
            buttonOutlineColorOverride = p["buttonOutlineColorOverride"]?.split(",") ?: emptyList(),
            garleVoColorOverride = p["garleVoColorOverride"]?.split(",") ?: emptyList(),
            displayDescription = p["displayDescription"]?.toBooleanStrictOrNull() ?: false,
            fullWidth = p["fullWidth"]?.toBooleanStrictOrNull() ?: false,
            displayDate = p["displayDate"]?.toBooleanStrictOrNull() ?: false,
            displayTags = p["displayTags"]?.toBooleanStrictOrNull() ?: false,
            roundedCorners = p["roundedCorners"]?.toBooleanStrictOrNull() ?: false,
            shadowEnabled = p["shadowEnabled"]?.toBooleanStrictOrNull() ?: false,
            outlineEnabled = p["outlineEnabled"]?.toBooleanStrictOrNull() ?: false,
            buttonHasFill = p["buttonHasFill"]?.toBooleanStrictOrNull() ?: false,
            buttonHasOutline = p["buttonHasOutline"]?.toBooleanStrictOrNull() ?: false,
            overlayModeEnabled = p["overlayModeEnabled"]?.toBooleanStrictOrNull() ?: false,
            darkOverlay = p["darkOverlay"]?.toBooleanStrictOrNull() ?: false,
            blurEnabled = p["blurEnabled"]?.toBooleanStrictOrNull() ?: false,
            displayImage = p["displayImage"]?.toBooleanStrictOrNull() ?: false,
            displayGarleVo = p["displayGarleVo"]?.toBooleanStrictOrNull() ?: false
        )
    }

    /**
     * Leaves params out of the text.
     */
    override fun toString(): String = "Data(coreData=$coreData, data=$data)"
}
