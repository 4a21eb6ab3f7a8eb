package app.promo

import app.garlevo.GarleVoConfig
import app.ui.config.PromoCardButtonConfig
import settings.ConsentSettings

/**
 * Reuses the consent settings shape to carry card styling: the three leading flags are always
 * false, both lists after the outline colors are always empty, and the overrides below map styling
 * fields onto consent names.
 */
data class SlimPromoConfig(
    val displayGarleVo: Boolean,
    val garleVoConfig: GarleVoConfig,
    val displayErrorIcon: Boolean,
    val displayInfoIcon: Boolean,
    val displayImage: Boolean,
    val centerAlignment: Boolean,
    val fullWidth: Boolean,
    val verticalPadding: Boolean,
    val cardButtonConfig: PromoCardButtonConfig,
    val roundedCorners: Boolean,
    val shadowEnabled: Boolean,
    val outlineEnabled: Boolean,
    val textColorOverride: List<String>,
    val cardBackgroundColorOverride: List<String>,
    val cardOutlineColorOverride: List<String>
) : ConsentSettings(
    false,
    false,
    false,
    cardBackgroundColorOverride,
    cardOutlineColorOverride,
    emptyList(),
    emptyList(),
    textColorOverride,
    fullWidth
) {

    /**
     * True when either icon flag is set; both icons may be requested at once.
     */
    val hasIcon: Boolean = displayErrorIcon || displayInfoIcon

    // The image is only shown when neither icon is displayed.
    val imageOnly: Boolean = displayImage && !hasIcon

    /**
     * Reads the rounded-corner flag, not any consent state.
     */
    override val isTcfEnabled: Boolean
        get() = roundedCorners

    override val isGdprApplies: Boolean
        get() = outlineEnabled

    /**
     * Returns the background color overrides; the outline colors are served as the purpose list
     * below.
     */
    override val vendorList: List<String>
        get() = cardBackgroundColorOverride

    override val purposeList: List<String>
        get() = cardOutlineColorOverride
    override val isCcpaEnabled: Boolean
        get() = shadowEnabled
    override val isAllowAll: Boolean
        get() = fullWidth
    override val legIntPurposes: List<String>
        get() = textColorOverride

}
