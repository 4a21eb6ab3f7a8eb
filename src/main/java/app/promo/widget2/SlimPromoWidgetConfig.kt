/*
 * Pairs a slim promo configuration with a list of override background colors.
 */
package app.promo.widget2

import androidx.compose.ui.graphics.Color
import app.promo.SlimPromoConfig

data class SlimPromoWidgetConfig(
    val backgroundColorOverride: List<Color>,
    val promoConfig: SlimPromoConfig,
)
