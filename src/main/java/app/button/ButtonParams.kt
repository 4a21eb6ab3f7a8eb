/*
 * Holds the parsed settings of the button widget, as strings, on/off flags and colour override
 * lists, which Data builds and ButtonConfigMapper.toButtonState reads.
 */
package app.button

import app.ui.team.BaseParams

/**
 * Every field is required and has no default, so adding a field means also filling it in the Data
 * parser. The lists hold the comma-separated pieces as given, without trimming.
 */
data class Params(
    val contentReference: String,
    val label: String,
    val displayGarleVo: Boolean,
    val displayImage: Boolean,
    val displayDescription: Boolean,
    val firstButtonHasFill: Boolean,
    val firstButtonHasOutline: Boolean,
    val displaySecondButton: Boolean,
    val secondButtonHasFill: Boolean,
    val secondButtonHasOutline: Boolean,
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
    val firstButtonTextColorOverride: List<String>,
    val firstButtonFillColorOverride: List<String>,
    val firstButtonOutlineColorOverride: List<String>,
    val secondButtonTextColorOverride: List<String>,
    val secondButtonFillColorOverride: List<String>,
    val secondButtonOutlineColorOverride: List<String>
) : BaseParams()
