package app.content.card

import app.garlevo.GarleVoConfig
import app.ui.config.HeroCardButtonConfig
import settings.ConsentSettings

/**
 * Card settings; the fields passed to ConsentSettings are forwarded unchanged, while
 * shadowEnabled, outlineEnabled and roundedCorners are not passed to that constructor.
 */
data class ContentCardConfig(
    val moreCtaConfig: HeroCardButtonConfig,
    val displayFeaturedImage: Boolean,
    val displayGarleVo: Boolean,
    val garleVoConfig: GarleVoConfig,
    val overlayModeEnabled: Boolean,
    val darkOverlay: Boolean,
    val blurEnabled: Boolean,
    val displayDescription: Boolean,
    val displayTags: Boolean,
    val shadowEnabled: Boolean,
    val outlineEnabled: Boolean,
    val displayDate: Boolean,
    val cardBackgroundColorOverride: List<String?>,
    val cardOutlineColorOverride: List<String?>,
    val tagTextColorOverride: List<String?>,
    val tagBackgroundColorOverride: List<String?>,
    val textColorOverride: List<String?>,
    val roundedCorners: Boolean,
    val fullWidth: Boolean,
) : ConsentSettings(
    displayDescription,
    displayTags,
    displayDate,
    cardBackgroundColorOverride,
    cardOutlineColorOverride,
    tagTextColorOverride,
    tagBackgroundColorOverride,
    textColorOverride,
    fullWidth,
) {
    // The card base names its styling members as consent settings, as ContentItemsCardConfig maps them.
    override fun isTcfEnabled(): Boolean = roundedCorners

    override fun isGdprApplies(): Boolean = outlineEnabled

    override fun isCcpaEnabled(): Boolean = shadowEnabled

    override fun getVendorList(): List<String?> = cardBackgroundColorOverride

    override fun getPurposeList(): List<String?> = cardOutlineColorOverride

    override fun getLegIntPurposes(): List<String?> = tagTextColorOverride
}
