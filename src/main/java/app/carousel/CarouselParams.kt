/*
 * Holds the typed carousel settings parsed from a widget's properties, passed around as a
 * BaseParams. Lists carry comma-split color or reference values, booleans carry display flags, and
 * strings carry text and links. The class only stores these values and formats them for logging.
 */
package app.carousel

import app.ui.team.BaseParams

/**
 * As a data class, its equality, hashCode and copy cover every constructor field. Two carousels
 * parsed from the same properties therefore compare equal, including their list contents.
 */
data class CarouselParams(
  val title: String,
  val isCarousel: Boolean,
  val contentReferences: List<String>,
  val headerTitle: String,
  val headerTextColorOverride: List<String>,
  val headerBackgroundColorOverride: List<String>,
  val headerDisplayGarleVo: Boolean,
  val headerGarleVoColorOverride: List<String>,
  val headerButtonText: String,
  val headerButtonLink: String,
  val headerButtonLinkExternal: Boolean,
  val displayGarleVo: Boolean,
  val garleVoColorOverride: List<String>,
  val displayImage: Boolean,
  val displaySecondaryImage: Boolean,
  val roundedCorners: Boolean,
  val shadowEnabled: Boolean,
  val outlineEnabled: Boolean,
  val textColorOverride: List<String>,
  val backgroundColorOverride: List<String>,
  val contentBackgroundColorOverride: List<String>,
  val outlineColorOverride: List<String>,
  val cardButtonHasFill: Boolean,
  val cardButtonHasOutline: Boolean,
  val cardButtonTextColorOverride: List<String>,
  val cardButtonFillColorOverride: List<String>,
  val cardButtonOutlineColorOverride: List<String>
) : BaseParams() {

  /**
   * Overrides the generated string, so it must be edited by hand when a field is added, since
   * nothing ties it to the constructor. Lists print through List.toString, for example [a, b], and
   * every field appears in declaration order.
   */
  override fun toString(): String =
    "Params(title=$title, isCarousel=$isCarousel, contentReferences=$contentReferences, " +
      "headerTitle=$headerTitle, headerTextColorOverride=$headerTextColorOverride, " +
      "headerBackgroundColorOverride=$headerBackgroundColorOverride, headerDisplayGarleVo=$headerDisplayGarleVo, " +
      "headerGarleVoColorOverride=$headerGarleVoColorOverride, headerButtonText=$headerButtonText, " +
      "headerButtonLink=$headerButtonLink, headerButtonLinkExternal=$headerButtonLinkExternal, " +
      "displayGarleVo=$displayGarleVo, garleVoColorOverride=$garleVoColorOverride, " +
      "displayImage=$displayImage, displaySecondaryImage=$displaySecondaryImage, " +
      "roundedCorners=$roundedCorners, shadowEnabled=$shadowEnabled, outlineEnabled=$outlineEnabled, " +
      "textColorOverride=$textColorOverride, backgroundColorOverride=$backgroundColorOverride, " +
      "contentBackgroundColorOverride=$contentBackgroundColorOverride, outlineColorOverride=$outlineColorOverride, " +
      "cardButtonHasFill=$cardButtonHasFill, cardButtonHasOutline=$cardButtonHasOutline, " +
      "cardButtonTextColorOverride=$cardButtonTextColorOverride, " +
      "cardButtonFillColorOverride=$cardButtonFillColorOverride, " +
      "cardButtonOutlineColorOverride=$cardButtonOutlineColorOverride)"
}
