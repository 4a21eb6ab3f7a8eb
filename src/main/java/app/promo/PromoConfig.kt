package app.promo

import app.garlevo.GarleVoConfig
import app.ui.config.PromoCardButtonConfig

/**
 * The detailed promo panel's styling, in the order the banner mapper passes it: the panel's brand
 * bar, which of the two images show, the card button, the panel's shape and its colour overrides
 * (text, panel background and panel outline).
 */
data class PromoConfig(
    val displayGarleVo: Boolean,
    val garleVoConfig: GarleVoConfig,
    val displayImage: Boolean,
    val displaySecondaryImage: Boolean,
    val cardButtonConfig: PromoCardButtonConfig,
    val roundedCorners: Boolean,
    val shadowEnabled: Boolean,
    val outlineEnabled: Boolean,
    val textColorOverride: List<String>,
    val cardBackgroundColorOverride: List<String>,
    val cardOutlineColorOverride: List<String>
)
