package app.content2

import app.ui.team.BaseParams

/**
 * Holds one banner's settings after defaults are applied in BannerData; every field is non-null,
 * and a missing color override becomes an empty list rather than null.
 */
data class BannerParams(
    /** Title copy */
    val title: String,
    /** Reference to the selected content */
    val contentReference: String,
    /** Enable video slides to begin playing automatically */
    val autoplayEnabled: Boolean,
    /** Display or hide tag badge */
    val displayTags: Boolean,
    /** Display or hide date */
    val displayDate: Boolean,
    /** Display or hide video length badge */
    val displayVideoLength: Boolean,
    /** Display or hide description copy */
    val displayDescription: Boolean,
    /** Display or hide slide titles */
    val displaySlideTitles: Boolean,
    /** Button label copy */
    val buttonText: String,
    /** Enable or disable button background fill */
    val buttonHasFill: Boolean,
    /** Enable or disable button border */
    val buttonHasOutline: Boolean,
    /** Enable or disable edge-to-edge horizontal alignment */
    val fullWidth: Boolean,
    /** Display or hide dark overlay */
    val darkOverlay: Boolean,
    /** Display or hide top and bottom spacing */
    val verticalPadding: Boolean,
    /** Display or hide rounded corners */
    val roundedCorners: Boolean,
    /** Display or hide drop shadow */
    val shadowEnabled: Boolean,
    /** Display or hide outline */
    val outlineEnabled: Boolean,
    /** Color override for text copy */
    val textColorOverride: List<String>,
    /** Color override for tag text */
    val tagTextColorOverride: List<String>,
    /** Color override for tag pill background */
    val tagBackgroundColorOverride: List<String>,
    /** Color override for background */
    val backgroundColorOverride: List<String>,
    /** Color override for outline */
    val outlineColorOverride: List<String>,
    /** Color override for the active slide */
    val activeSlideColorOverride: List<String>,
    /** Color override for button text */
    val buttonTextColorOverride: List<String>,
    /** Color override for button background fill */
    val buttonFillColorOverride: List<String>,
    /** Color override for button border */
    val buttonOutlineColorOverride: List<String>
): BaseParams() {

    /**
     * Spelled out by hand so the text starts with "Params(" rather than the class name; any new
     * field must be added here too, or it will be missing from the output.
     */
    override fun toString(): String =
        "Params(title=$title, contentReference=$contentReference, autoplayEnabled=$autoplayEnabled, " +
            "displayTags=$displayTags, displayDate=$displayDate, displayVideoLength=$displayVideoLength, " +
            "displayDescription=$displayDescription, displaySlideTitles=$displaySlideTitles, " +
            "buttonText=$buttonText, buttonHasFill=$buttonHasFill, buttonHasOutline=$buttonHasOutline, " +
            "fullWidth=$fullWidth, darkOverlay=$darkOverlay, verticalPadding=$verticalPadding, " +
            "roundedCorners=$roundedCorners, shadowEnabled=$shadowEnabled, outlineEnabled=$outlineEnabled, " +
            "textColorOverride=$textColorOverride, tagTextColorOverride=$tagTextColorOverride, " +
            "tagBackgroundColorOverride=$tagBackgroundColorOverride, backgroundColorOverride=$backgroundColorOverride, " +
            "outlineColorOverride=$outlineColorOverride, activeSlideColorOverride=$activeSlideColorOverride, " +
            "buttonTextColorOverride=$buttonTextColorOverride, buttonFillColorOverride=$buttonFillColorOverride, " +
            "buttonOutlineColorOverride=$buttonOutlineColorOverride)"
}
