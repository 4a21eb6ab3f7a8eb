/*
 * Holds the 24 settings of one card as immutable values: a title, button text, on/off flags for
 * shown parts and styling, and eight string lists of colour overrides. Every value is a
 * constructor property, so equality, hashCode and copy take all of them into account.
 */
package card

import app.ui.team.BaseParams

/**
 * No validation runs here. When CardData builds these values from raw properties, the lists can
 * hold empty or untrimmed entries.
 */
@Suppress("RedundantModalityModifier")
data class CardParams(
    val title: String,
    val contentReferences: List<String>,
    val displayGarleVo: Boolean,
    val displayErrorIcon: Boolean,
    val displayInfoIcon: Boolean,
    val displayImage: Boolean,
    val displayDescription: Boolean,
    val cardButtonText: String,
    val cardButtonHasFill: Boolean,
    val cardButtonHasOutline: Boolean,
    val centerAlignment: Boolean,
    val fullWidth: Boolean,
    val verticalPadding: Boolean,
    val roundedCorners: Boolean,
    val shadowEnabled: Boolean,
    val outlineEnabled: Boolean,
    val garleVoColorOverride: List<String>,
    val textColorOverride: List<String>,
    val backgroundColorOverride: List<String>,
    val contentBackgroundColorOverride: List<String>,
    val outlineColorOverride: List<String>,
    val cardButtonTextColorOverride: List<String>,
    val cardButtonFillColorOverride: List<String>,
    val cardButtonOutlineColorOverride: List<String>,
) : BaseParams() {

    /**
     * Prints every property in declaration order under the name Params instead of the generated
     * CardParams. A property added to the constructor must also be added here, or it will not
     * appear.
     */
    override fun toString(): String =
        "Params(title=$title, contentReferences=$contentReferences, displayGarleVo=$displayGarleVo, " +
            "displayErrorIcon=$displayErrorIcon, displayInfoIcon=$displayInfoIcon, displayImage=$displayImage, " +
            "displayDescription=$displayDescription, cardButtonText=$cardButtonText, " +
            "cardButtonHasFill=$cardButtonHasFill, cardButtonHasOutline=$cardButtonHasOutline, " +
            "centerAlignment=$centerAlignment, fullWidth=$fullWidth, verticalPadding=$verticalPadding, " +
            "roundedCorners=$roundedCorners, shadowEnabled=$shadowEnabled, outlineEnabled=$outlineEnabled, " +
            "garleVoColorOverride=$garleVoColorOverride, textColorOverride=$textColorOverride, " +
            "backgroundColorOverride=$backgroundColorOverride, " +
            "contentBackgroundColorOverride=$contentBackgroundColorOverride, " +
            "outlineColorOverride=$outlineColorOverride, cardButtonTextColorOverride=$cardButtonTextColorOverride, " +
            "cardButtonFillColorOverride=$cardButtonFillColorOverride, " +
            "cardButtonOutlineColorOverride=$cardButtonOutlineColorOverride)"
}
