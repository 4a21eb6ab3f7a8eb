package app.content.card

import settings.ConsentSettings

/**
 * Settings for content item cards; fullWidth is always true, so it cannot be set through this
 * constructor.
 */
data class ContentItemsCardConfig(
    val leadImageRoundedCorners: Boolean,
    val displayLeadImage: Boolean,
    override val displayDescription: Boolean,
    override val displayTags: Boolean,
    override val shadowEnabled: Boolean = false,
    override val outlineEnabled: Boolean = false,
    override val displayDate: Boolean,
    override val cardBackgroundColorOverride: List<String?>,
    override val cardOutlineColorOverride: List<String?>,
    override val tagTextColorOverride: List<String?>,
    override val tagBackgroundColorOverride: List<String?>,
    override val textColorOverride: List<String?>,
    override val roundedCorners: Boolean,
) : ConsentSettings(
    displayDescription = displayDescription,
    displayTags = displayTags,
    displayDate = displayDate,
    cardBackgroundColorOverride = cardBackgroundColorOverride,
    cardOutlineColorOverride = cardOutlineColorOverride,
    tagTextColorOverride = tagTextColorOverride,
    tagBackgroundColorOverride = tagBackgroundColorOverride,
    textColorOverride = textColorOverride,
    fullWidth = true
) {
    companion object {
        /**
         * Returns a copy that keeps every field except displayTags, which is forced to false; the
         * argument itself is left unchanged.
         */
        fun copyWithoutDisplayTags(contentCardConfig: ContentItemsCardConfig): ContentItemsCardConfig {
            return contentCardConfig.copy(
                displayTags = false
            )
        }
    }
}
