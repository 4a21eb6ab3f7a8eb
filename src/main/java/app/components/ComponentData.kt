package app.components

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.WidgetData

data class ComponentData(
    override val coreData: NamWidgetEntity,
    override val data: WidgetData
) : BaseData() {
    /**
     * copy runs the constructor again, so params is rebuilt from the unchanged coreData.
     */
    override fun withData(data: WidgetData): BaseData = copy(data = data)

    /**
     * This is declared outside the primary constructor, so it takes no part in equals, hashCode or
     * copy, and it is fixed once init runs.
     */
    val params: ComponentParams

    init {
        val p = coreData.properties
        // A missing or null property falls back to a default, but a present non-String value
        // throws ClassCastException here. split keeps blanks and spaces: "" gives [""], "a,,b"
        // gives three entries, and "a, b" keeps " b". The strict boolean parse maps "TRUE" or "
        // true" to null, which becomes false.
        params = ComponentParams(
            title = p["title"] as String? ?: "",
            contentReference = p["contentReference"] as String? ?: "",
            buttonText = p["buttonText"] as String? ?: "",
            textColorOverride = (p["textColorOverride"] as String?)?.split(",") ?: emptyList(),
            tagTextColorOverride = (p["tagTextColorOverride"] as String?)?.split(",") ?: emptyList(),
            tagBackgroundColorOverride = (p["tagBackgroundColorOverride"] as String?)?.split(",") ?: emptyList(),
            backgroundColorOverride = (p["backgroundColorOverride"] as String?)?.split(",") ?: emptyList(),
            contentBackgroundColorOverride = (p["contentBackgroundColorOverride"] as String?)?.split(",") ?: emptyList(),
            outlineColorOverride = (p["outlineColorOverride"] as String?)?.split(",") ?: emptyList(),
            buttonTextColorOverride = (p["buttonTextColorOverride"] as String?)?.split(",") ?: emptyList(),
            buttonFillColorOverride = (p["buttonFillColorOverride"] as String?)?.split(",") ?: emptyList(),
            buttonOutlineColorOverride = (p["buttonOutlineColorOverride"] as String?)?.split(",") ?: emptyList(),
            garleVoColorOverride = (p["garleVoColorOverride"] as String?)?.split(",") ?: emptyList(),
            displayDescription = (p["displayDescription"] as String?)?.toBooleanStrictOrNull() ?: false,
            fullWidth = (p["fullWidth"] as String?)?.toBooleanStrictOrNull() ?: false,
            displayDate = (p["displayDate"] as String?)?.toBooleanStrictOrNull() ?: false,
            displayTags = (p["displayTags"] as String?)?.toBooleanStrictOrNull() ?: false,
            roundedCorners = (p["roundedCorners"] as String?)?.toBooleanStrictOrNull() ?: false,
            shadowEnabled = (p["shadowEnabled"] as String?)?.toBooleanStrictOrNull() ?: false,
            outlineEnabled = (p["outlineEnabled"] as String?)?.toBooleanStrictOrNull() ?: false,
            buttonHasFill = (p["buttonHasFill"] as String?)?.toBooleanStrictOrNull() ?: false,
            buttonHasOutline = (p["buttonHasOutline"] as String?)?.toBooleanStrictOrNull() ?: false,
            overlayModeEnabled = (p["overlayModeEnabled"] as String?)?.toBooleanStrictOrNull() ?: false,
            darkOverlay = (p["darkOverlay"] as String?)?.toBooleanStrictOrNull() ?: false,
            blurEnabled = (p["blurEnabled"] as String?)?.toBooleanStrictOrNull() ?: false,
            displayImage = (p["displayImage"] as String?)?.toBooleanStrictOrNull() ?: false,
            displayGarleVo = (p["displayGarleVo"] as String?)?.toBooleanStrictOrNull() ?: false
        )
    }

    /**
     * Leaves out params because it is derived from coreData.
     */
    override fun toString(): String = "Data(coreData=$coreData, data=$data)"
}
