/*
 * Holds widget settings parsed from string properties: the title, carousel flag and content
 * references, then header, content and card options. Colour overrides are lists of strings.
 * Because every option is a constructor property, data class equality and copy cover all of them.
 */
package carousel.model

import app.ui.team.BaseParams

data class Params(
    val title: String,
    val isCarousel: Boolean,
    val contentReferences: List<String>,

    // header props
    val headerTitle: String,
    val headerTextColorOverride: List<String>,
    val headerBackgroundColorOverride: List<String>,
    val headerDisplayGarleVo: Boolean,
    val headerGarleVoColorOverride: List<String>,
    val headerButtonText: String,
    val headerButtonLink: String,
    val headerButtonLinkExternal: Boolean,

    // content
    val displayLabel: Boolean,
    val overlayPlacement: Boolean,
    val centerAlignment: Boolean,

    // card
    val squareImage: Boolean,
    val roundedCorners: Boolean,
    val shadowEnabled: Boolean,
    val outlineEnabled: Boolean,
    val textColorOverride: List<String>,
    val backgroundColorOverride: List<String>,
    val contentBackgroundColorOverride: List<String>,
    val outlineColorOverride: List<String>
) : BaseParams()
