package app.featuredvideo

import app.ui.config.FeaturedVideoPlaylistButtonConfig
import settings.ConsentSettings

/**
 * The superclass takes its arguments positionally in a different order from this constructor
 * (description before tags, tag text colour before text colour), so reordering either list
 * silently swaps settings of the same type.
 */
data class FeaturedVideoCardConfig(
    val verticalPadding: Boolean,
    val darkOverlay: Boolean,
    val displayVideoLength: Boolean,
    val displaySlideTitles: Boolean,
    val activeSlideColorOverride: List<Any?>,
    val buttonConfig: FeaturedVideoPlaylistButtonConfig,
    val displayTags: Boolean,
    val displayDate: Boolean,
    val displayDescription: Boolean,
    val fullWidth: Boolean,
    val roundedCorners: Boolean,
    val shadowEnabled: Boolean,
    val outlineEnabled: Boolean,
    val cardOutlineColorOverride: List<Any?>,
    val cardBackgroundColorOverride: List<Any?>,
    val textColorOverride: List<Any?>,
    val tagTextColorOverride: List<Any?>,
    val tagBackgroundColorOverride: List<Any?>,
    // Set for a playlist shown as a carousel, whose first card shows its overlay; the mapper builds plain playlists.
    val isCarousel: Boolean = false
) : ConsentSettings(
    displayDescription,
    displayTags,
    displayDate,
    cardBackgroundColorOverride,
    cardOutlineColorOverride,
    tagTextColorOverride,
    tagBackgroundColorOverride,
    textColorOverride,
    fullWidth
) {
    // The card base names its styling members as consent settings, as ContentItemsCardConfig maps them.
    override fun isTcfEnabled(): Boolean = roundedCorners

    override fun isGdprApplies(): Boolean = outlineEnabled

    override fun isCcpaEnabled(): Boolean = shadowEnabled

    override fun getVendorList(): List<Any?> = cardBackgroundColorOverride

    override fun getPurposeList(): List<Any?> = cardOutlineColorOverride

    override fun getLegIntPurposes(): List<Any?> = tagTextColorOverride
}
