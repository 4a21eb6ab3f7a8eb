/*
 * Holds the typed display and content-selection settings that ContentData parses from a widget's
 * string properties. Strings default to "", booleans to false, lists to empty and itemsPerPage to
 * 0 when a property is missing or does not parse. Each colour override is a list of comma-split
 * strings with any spaces kept.
 */
package app.content8

import app.ui.team.BaseParams

/**
 * As a data class, its equality, hashCode and copy cover all 31 fields. Two ContentData instances
 * whose property maps parse to the same values therefore yield equal params.
 */
data class ContentParams(
    val title: String,
    val displayDate: Boolean,
    val displayTags: Boolean,
    val roundedCorners: Boolean,
    val shadowEnabled: Boolean,
    val textColorOverride: List<*>,
    val tagTextColorOverride: List<*>,
    val tagBackgroundColorOverride: List<*>,
    val contentBackgroundColorOverride: List<*>,
    val contentReferences: String,
    val contentTags: List<*>,
    val requireAllTags: Boolean,
    val itemsPerPage: Int,
    val includeVideos: Boolean,
    val includeArticles: Boolean,
    val includeGalleries: Boolean,
    val headerTitle: String,
    val displayImage: Boolean,
    val backgroundColorOverride: List<*>,
    val displayGarleVo: Boolean,
    val loadButtonText: String,
    val loadButtonHasFill: Boolean,
    val loadButtonHasOutline: Boolean,
    val headerTextColorOverride: List<*>,
    val headerBackgroundColorOverride: List<*>,
    val headerDisplayGarleVo: Boolean,
    val headerGarleVoColorOverride: List<*>,
    val garleVoColorOverride: List<*>,
    val loadButtonTextColorOverride: List<*>,
    val loadButtonFillColorOverride: List<*>,
    val loadButtonOutlineColorOverride: List<*>,
) : BaseParams() {
    /**
     * Lists every field under the name "Params". Strings appear unquoted and lists use their own
     * toString, so a value such as "red, blue" shows as textColorOverride=[red,  blue].
     */
    override fun toString(): String =
        "Params(title=$title, displayDate=$displayDate, displayTags=$displayTags" +
            ", roundedCorners=$roundedCorners, shadowEnabled=$shadowEnabled" +
            ", textColorOverride=$textColorOverride, tagTextColorOverride=$tagTextColorOverride" +
            ", tagBackgroundColorOverride=$tagBackgroundColorOverride" +
            ", contentBackgroundColorOverride=$contentBackgroundColorOverride" +
            ", contentReferences=$contentReferences, contentTags=$contentTags" +
            ", requireAllTags=$requireAllTags, itemsPerPage=$itemsPerPage" +
            ", includeVideos=$includeVideos, includeArticles=$includeArticles" +
            ", includeGalleries=$includeGalleries, headerTitle=$headerTitle" +
            ", displayImage=$displayImage, backgroundColorOverride=$backgroundColorOverride" +
            ", displayGarleVo=$displayGarleVo, loadButtonText=$loadButtonText" +
            ", loadButtonHasFill=$loadButtonHasFill, loadButtonHasOutline=$loadButtonHasOutline" +
            ", headerTextColorOverride=$headerTextColorOverride" +
            ", headerBackgroundColorOverride=$headerBackgroundColorOverride" +
            ", headerDisplayGarleVo=$headerDisplayGarleVo" +
            ", headerGarleVoColorOverride=$headerGarleVoColorOverride" +
            ", garleVoColorOverride=$garleVoColorOverride" +
            ", loadButtonTextColorOverride=$loadButtonTextColorOverride" +
            ", loadButtonFillColorOverride=$loadButtonFillColorOverride" +
            ", loadButtonOutlineColorOverride=$loadButtonOutlineColorOverride)"
}
