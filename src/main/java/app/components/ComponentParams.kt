/*
 * Holds the typed display settings of a component: text fields, on/off flags and colour override
 * lists, filled in by ComponentData from string properties. Each override list holds the
 * comma-separated pieces of one property, and an empty list means the property was absent. It
 * extends BaseParams, so it can be passed wherever the widget layer expects generic params.
 */
package app.components

import app.ui.team.BaseParams

/**
 * ComponentData fills these by name, so the order of the parameters can change without breaking
 * it, but any positional constructor call would depend on this order.
 */
data class ComponentParams(
    val title: String,
    val contentReference: String,
    val displayDescription: Boolean,
    val fullWidth: Boolean,
    val displayDate: Boolean,
    val displayTags: Boolean,
    val roundedCorners: Boolean,
    val shadowEnabled: Boolean,
    val outlineEnabled: Boolean,
    val textColorOverride: List<String>,
    val tagTextColorOverride: List<String>,
    val tagBackgroundColorOverride: List<String>,
    val backgroundColorOverride: List<String>,
    val contentBackgroundColorOverride: List<String>,
    val outlineColorOverride: List<String>,
    val buttonText: String,
    val buttonHasFill: Boolean,
    val buttonHasOutline: Boolean,
    val buttonTextColorOverride: List<String>,
    val buttonFillColorOverride: List<String>,
    val buttonOutlineColorOverride: List<String>,
    val overlayModeEnabled: Boolean,
    val darkOverlay: Boolean,
    val blurEnabled: Boolean,
    val displayImage: Boolean,
    val displayGarleVo: Boolean,
    val garleVoColorOverride: List<String>
) : BaseParams() {
    /**
     * Handwritten, so it replaces the generated data-class text; a newly added field shows up here
     * only if it is also added to this string.
     */
    override fun toString(): String =
        "Params(title=$title, contentReference=$contentReference, displayDescription=$displayDescription" +
            ", fullWidth=$fullWidth, displayDate=$displayDate, displayTags=$displayTags" +
            ", roundedCorners=$roundedCorners, shadowEnabled=$shadowEnabled, outlineEnabled=$outlineEnabled" +
            ", textColorOverride=$textColorOverride, tagTextColorOverride=$tagTextColorOverride" +
            ", tagBackgroundColorOverride=$tagBackgroundColorOverride, backgroundColorOverride=$backgroundColorOverride" +
            ", contentBackgroundColorOverride=$contentBackgroundColorOverride, outlineColorOverride=$outlineColorOverride" +
            ", buttonText=$buttonText, buttonHasFill=$buttonHasFill, buttonHasOutline=$buttonHasOutline" +
            ", buttonTextColorOverride=$buttonTextColorOverride, buttonFillColorOverride=$buttonFillColorOverride" +
            ", buttonOutlineColorOverride=$buttonOutlineColorOverride, overlayModeEnabled=$overlayModeEnabled" +
            ", darkOverlay=$darkOverlay, blurEnabled=$blurEnabled, displayImage=$displayImage" +
            ", displayGarleVo=$displayGarleVo, garleVoColorOverride=$garleVoColorOverride)"
}
