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
    override val displayTags: Boolean,
    override val displayDate: Boolean,
    override val displayDescription: Boolean,
    override val fullWidth: Boolean,
    override val roundedCorners: Boolean,
    override val shadowEnabled: Boolean,
    override val outlineEnabled: Boolean,
    override val cardOutlineColorOverride: List<Any?>,
    override val cardBackgroundColorOverride: List<Any?>,
    override val textColorOverride: List<Any?>,
    val tagTextColorOverride: List<Any?>,
    override val tagBackgroundColorOverride: List<Any?>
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
)
