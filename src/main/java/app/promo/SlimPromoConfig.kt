/*
 * Holds display flags and colour overrides for a slim promo card and is also usable as a
 * ConsentSettings. The superclass receives three false values, the background and outline
 * overrides, two empty lists, the text overrides and fullWidth, and the overrides below answer
 * each superclass query from one of the card fields.
 */
package app.promo

import app.garlevo.GarleVoConfig
import app.ui.config.PromoCardButtonConfig
import settings.ConsentSettings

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
    emptyList<String>(),
    emptyList<String>(),
    textColorOverride,
    fullWidth
) {

    /**
     * True when either icon flag is set; like imageOnly it is computed once at construction, so
     * copies made with copy recompute it.
     */
    val hasIcon: Boolean = displayErrorIcon || displayInfoIcon

    // The image is only shown when neither icon is displayed.
    val imageOnly: Boolean = displayImage && !hasIcon

    /**
     * Each consent query here returns one stored card field, so its answer changes only with that
     * field; for example isTcfEnabled follows roundedCorners.
     */
    override fun isTcfEnabled(): Boolean = roundedCorners

    override fun isGdprApplies(): Boolean = outlineEnabled

    override fun getVendorList(): List<String> = cardBackgroundColorOverride

    override fun getPurposeList(): List<String> = cardOutlineColorOverride

    override fun isCcpaEnabled(): Boolean = shadowEnabled

    override fun isAllowAll(): Boolean = fullWidth

    override fun getLegIntPurposes(): List<String> = textColorOverride

}
