package app.content.card

import app.garlevo.GarleVoConfig
import app.ui.config.HeroCardButtonConfig
import settings.ConsentSettings

/**
 * Card settings; the fields passed to ConsentSettings are forwarded unchanged, while
 * shadowEnabled, outlineEnabled and roundedCorners are overridden here but not passed to that
 * constructor.
 */
data class ContentCardConfig(
    val moreCtaConfig: HeroCardButtonConfig,
    val displayFeaturedImage: Boolean,
    val displayGarleVo: Boolean,
    val garleVoConfig: GarleVoConfig,
    val overlayModeEnabled: Boolean,
    val darkOverlay: Boolean,
    val blurEnabled: Boolean,
    override val displayDescription: Boolean,
    override val displayTags: Boolean,
    override val shadowEnabled: Boolean,
    override val outlineEnabled: Boolean,
    override val displayDate: Boolean,
    override val cardBackgroundColorOverride: List<String?>,
    override val cardOutlineColorOverride: List<String?>,
    override val tagTextColorOverride: List<String?>,
    override val tagBackgroundColorOverride: List<String?>,
    override val textColorOverride: List<String?>,
    override val roundedCorners: Boolean,
    override val fullWidth: Boolean,
) : ConsentSettings(
    displayDescription = displayDescription,
    displayTags = displayTags,
    displayDate = displayDate,
    cardBackgroundColorOverride = cardBackgroundColorOverride,
    cardOutlineColorOverride = cardOutlineColorOverride,
    tagTextColorOverride = tagTextColorOverride,
    tagBackgroundColorOverride = tagBackgroundColorOverride,
    textColorOverride = textColorOverride,
    fullWidth = fullWidth,
)
