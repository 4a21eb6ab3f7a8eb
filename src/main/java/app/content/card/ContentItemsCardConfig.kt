/*
 * Holds styling flags and colour-override lists for a content items card and passes them to
 * ConsentSettings, always giving true as the base's last argument, the slot where
 * ContentCardConfig forwards its fullWidth. The overrides answer the base's queries straight from
 * the constructor fields, and copyWithoutDisplayTags derives a variant through the data-class
 * copy.
 */
package app.content.card

import settings.ConsentSettings

data class ContentItemsCardConfig @JvmOverloads constructor(
    val leadImageRoundedCorners: Boolean,
    val displayLeadImage: Boolean,
    val displayDescription: Boolean,
    val displayTags: Boolean,
    val shadowEnabled: Boolean = false,
    val outlineEnabled: Boolean = false,
    val displayDate: Boolean,
    val cardBackgroundColorOverride: List<String?>,
    val cardOutlineColorOverride: List<String?>,
    val tagTextColorOverride: List<String?>,
    val tagBackgroundColorOverride: List<String?>,
    val textColorOverride: List<String?>,
    val roundedCorners: Boolean,
) : ConsentSettings(
    displayDescription,
    displayTags,
    displayDate,
    cardBackgroundColorOverride,
    cardOutlineColorOverride,
    tagTextColorOverride,
    tagBackgroundColorOverride,
    textColorOverride,
    true
) {
    // The card base names its styling members as consent settings, as SlimPromoConfig maps them.
    override fun isTcfEnabled(): Boolean = roundedCorners

    override fun isGdprApplies(): Boolean = outlineEnabled

    override fun isCcpaEnabled(): Boolean = shadowEnabled

    override fun getVendorList(): List<String?> = cardBackgroundColorOverride

    override fun getPurposeList(): List<String?> = cardOutlineColorOverride

    override fun getLegIntPurposes(): List<String?> = tagTextColorOverride

    companion object {
        fun copyWithoutDisplayTags(contentCardConfig: ContentItemsCardConfig): ContentItemsCardConfig {
            // copy calls the primary constructor, so ConsentSettings also receives displayTags as
            // false, while every other field is kept.
            return contentCardConfig.copy(
                displayTags = false
            )
        }
    }
}
