package app.promo

/**
 * How each promo of a promo listing is drawn, in the order the carousel's ConfigMapper passes it:
 * its label and overlay, alignment and image shape, the card's corners, shadow and outline, and its
 * colour overrides (text, promo background and outline).
 */
data class PromoDisplayConfig(
    val displayLabel: Boolean,
    val overlayPlacement: Boolean,
    val centerAlignment: Boolean,
    val squareImage: Boolean,
    val roundedCorners: Boolean,
    val shadowEnabled: Boolean,
    val outlineEnabled: Boolean,
    val textColor: List<String>,
    val contentBackgroundColor: List<String>,
    val outlineColor: List<String>
)
