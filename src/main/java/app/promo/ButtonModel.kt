package app.promo

import app.garlevo.GarleVoConfig
import app.ui.config.PromoCardButtonConfig

/**
 * The featured promo's card: its text, brand bar, image and description flags, one or two buttons
 * (the second is null when the widget hides it), its layout and shape flags and its colour
 * overrides, under the names the button mapper gives them.
 */
data class ButtonModel(
    val text: String,
    val displayGarleVo: Boolean,
    val garleVoConfig: GarleVoConfig,
    val displayIcon: Boolean,
    val canUseSmartType: Boolean,
    val displayDescription: Boolean,
    val firstButtonConfig: PromoCardButtonConfig,
    val secondButtonConfig: PromoCardButtonConfig?,
    val displayOneLine: Boolean,
    val applyVerticalPadding: Boolean,
    val canUseRoundedCorners: Boolean,
    val canUseShadow: Boolean,
    val canUseOutline: Boolean,
    val textColorOverride: List<String>,
    val contentColorOverride: List<String>,
    val outlineColorOverride: List<String>
)
