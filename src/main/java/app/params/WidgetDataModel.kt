package app.params

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.TeamComposablesKt

data class WidgetDataModel(
    override val coreData: NamWidgetEntity,
    override val data: TeamComposablesKt
) : BaseData() {

    val params: WidgetParams

    /**
     * params is computed once from coreData.properties at construction, so later changes to those
     * properties are not reflected.
     */
    init {
        val properties = coreData.properties
        // A property that is present but not a String throws ClassCastException. An absent or null
        // property falls back to the default.
        val title = properties["title"] as String? ?: ""
        val contentReferences = properties["contentReferences"] as String? ?: ""
        // toBooleanStrictOrNull accepts only the exact strings "true" or "false". "TRUE", "1" or
        // "yes" all end up false.
        val displayDescription = (properties["displayDescription"] as String?)?.toBooleanStrictOrNull() ?: false
        val displayDate = (properties["displayDate"] as String?)?.toBooleanStrictOrNull() ?: false
        val displayTags = (properties["displayTags"] as String?)?.toBooleanStrictOrNull() ?: false
        val roundedCorners = (properties["roundedCorners"] as String?)?.toBooleanStrictOrNull() ?: false
        val shadowEnabled = (properties["shadowEnabled"] as String?)?.toBooleanStrictOrNull() ?: false
        val outlineEnabled = (properties["outlineEnabled"] as String?)?.toBooleanStrictOrNull() ?: false
        val empty = emptyList<String>()
        // Color overrides are stored as comma-separated values.
        val textColorOverride = (properties["textColorOverride"] as String?)?.split(",") ?: empty
        val relatedItemsTextColorOverride = (properties["relatedItemsTextColorOverride"] as String?)?.split(",") ?: empty
        val tagTextColorOverride = (properties["tagTextColorOverride"] as String?)?.split(",") ?: empty
        val tagBackgroundColorOverride = (properties["tagBackgroundColorOverride"] as String?)?.split(",") ?: empty
        val backgroundColorOverride = (properties["backgroundColorOverride"] as String?)?.split(",") ?: empty
        val contentBackgroundColorOverride = (properties["contentBackgroundColorOverride"] as String?)?.split(",") ?: empty
        val outlineColorOverride = (properties["outlineColorOverride"] as String?)?.split(",") ?: empty
        val buttonText = properties["buttonText"] as String? ?: ""
        val buttonHasFill = (properties["buttonHasFill"] as String?)?.toBooleanStrictOrNull() ?: false
        val buttonHasOutline = (properties["buttonHasOutline"] as String?)?.toBooleanStrictOrNull() ?: false
        val buttonTextColorOverride = (properties["buttonTextColorOverride"] as String?)?.split(",") ?: empty
        val buttonFillColorOverride = (properties["buttonFillColorOverride"] as String?)?.split(",") ?: empty
        val buttonOutlineColorOverride = (properties["buttonOutlineColorOverride"] as String?)?.split(",") ?: empty
        params = WidgetParams(
            title, contentReferences, displayDescription, displayDate, displayTags, roundedCorners, shadowEnabled,
            outlineEnabled, textColorOverride, relatedItemsTextColorOverride, tagTextColorOverride,
            tagBackgroundColorOverride, backgroundColorOverride, contentBackgroundColorOverride, outlineColorOverride,
            buttonText, buttonHasFill, buttonHasOutline, buttonTextColorOverride, buttonFillColorOverride,
            buttonOutlineColorOverride
        )
    }

    /**
     * Builds a new instance from the same coreData, so params is parsed again instead of copied.
     */
    override fun withData(data: TeamComposablesKt): BaseData {
        return WidgetDataModel(coreData, data)
    }

    /**
     * Prints only coreData and data. The derived params are left out.
     */
    override fun toString(): String {
        return "Data(coreData=" + coreData + ", data=" + data + ")"
    }
}
