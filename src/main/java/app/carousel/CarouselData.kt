/*
 * Turns a widget entity's string property map into a typed CarouselParams, paired with a
 * TeamComposablesKt payload as a BaseData. The params property is built once, at construction, by
 * reading each key from coreData.properties and using a default when the key is absent. withData
 * makes a new instance on the same coreData, so the params are rebuilt from identical input and
 * come out equal.
 */
package app.carousel

import app.nam.BaseData
import app.nam.NamWidgetEntity
import app.ui.team.TeamComposablesKt

/**
 * Asset with details promo carousel. [CarouselParams] specifies possible parameters
 */
data class CarouselData(override val coreData: NamWidgetEntity, override val data: TeamComposablesKt) :
  BaseData() {

  /**
   * Evaluated once in the initializer, so later reads return the same object. It is not a
   * constructor property, so the data class's equals, hashCode and copy ignore it and depend only
   * on coreData and data.
   */
  val params = run {
    val carouselTitle = coreData.properties["title"] ?: ""
    // True only for an exact, case-sensitive match of the identifier; any other widget identifier
    // yields false.
    val isCarousel = coreData.identifier == "detailed-promo-carousel"
    // Values are split on commas without trimming, so "a,b" gives [a, b] while "a, b" keeps the
    // leading space in " b". A missing key gives an empty list.
    val contentReferences = coreData.properties["contentReferences"]?.split(",") ?: emptyList()
    val headerTitle = coreData.properties["headerText"] ?: ""
    // Every color override key is parsed the same way as contentReferences: split on commas, with
    // an empty list when absent.
    val headerTextColorOverride = coreData.properties["headerTextColorOverride"]?.split(",") ?: emptyList()
    val headerBackgroundColorOverride = coreData.properties["headerBackgroundColorOverride"]?.split(",") ?: emptyList()
    // toBooleanStrictOrNull accepts only the exact strings "true" and "false". "True", "1" or a
    // missing key all fall back to false, so each flag is off unless explicitly set.
    val headerDisplayGarleVo = coreData.properties["headerDisplayGarleVo"]?.toBooleanStrictOrNull() ?: false
    val headerGarleVoColorOverride = coreData.properties["headerGarleVoColorOverride"]?.split(",") ?: emptyList()
    val headerButtonText = coreData.properties["headerButtonText"] ?: ""
    val headerButtonLink = coreData.properties["headerButtonLink"] ?: ""
    val headerButtonLinkExternal = coreData.properties["headerButtonLinkExternal"]?.toBooleanStrictOrNull() ?: false
    val displayGarleVo = coreData.properties["displayGarleVo"]?.toBooleanStrictOrNull() ?: false
    val garleVoColorOverride = coreData.properties["garleVoColorOverride"]?.split(",") ?: emptyList()
    val displayImage = coreData.properties["displayImage"]?.toBooleanStrictOrNull() ?: false
    val displaySecondaryImage = coreData.properties["displaySecondaryImage"]?.toBooleanStrictOrNull() ?: false
    val roundedCorners = coreData.properties["roundedCorners"]?.toBooleanStrictOrNull() ?: false
    val shadowEnabled = coreData.properties["shadowEnabled"]?.toBooleanStrictOrNull() ?: false
    val outlineEnabled = coreData.properties["outlineEnabled"]?.toBooleanStrictOrNull() ?: false
    val textColorOverride = coreData.properties["textColorOverride"]?.split(",") ?: emptyList()
    val backgroundColorOverride = coreData.properties["backgroundColorOverride"]?.split(",") ?: emptyList()
    val contentBackgroundColorOverride = coreData.properties["contentBackgroundColorOverride"]?.split(",") ?: emptyList()
    val outlineColorOverride = coreData.properties["outlineColorOverride"]?.split(",") ?: emptyList()
    val cardButtonHasFill = coreData.properties["cardButtonHasFill"]?.toBooleanStrictOrNull() ?: false
    val cardButtonHasOutline = coreData.properties["cardButtonHasOutline"]?.toBooleanStrictOrNull() ?: false
    val cardButtonTextColorOverride = coreData.properties["cardButtonTextColorOverride"]?.split(",") ?: emptyList()
    val cardButtonFillColorOverride = coreData.properties["cardButtonFillColorOverride"]?.split(",") ?: emptyList()
    val cardButtonOutlineColorOverride = coreData.properties["cardButtonOutlineColorOverride"]?.split(",") ?: emptyList()

    // Arguments are passed by name, so reordering the CarouselParams constructor does not change
    // which value lands in which field.
    CarouselParams(
      title = carouselTitle,
      isCarousel = isCarousel,
      contentReferences = contentReferences,
      headerTitle = headerTitle,
      headerTextColorOverride = headerTextColorOverride,
      headerBackgroundColorOverride = headerBackgroundColorOverride,
      headerDisplayGarleVo = headerDisplayGarleVo,
      headerGarleVoColorOverride = headerGarleVoColorOverride,
      headerButtonText = headerButtonText,
      headerButtonLink = headerButtonLink,
      headerButtonLinkExternal = headerButtonLinkExternal,
      displayGarleVo = displayGarleVo,
      garleVoColorOverride = garleVoColorOverride,
      displayImage = displayImage,
      displaySecondaryImage = displaySecondaryImage,
      roundedCorners = roundedCorners,
      shadowEnabled = shadowEnabled,
      outlineEnabled = outlineEnabled,
      textColorOverride = textColorOverride,
      backgroundColorOverride = backgroundColorOverride,
      contentBackgroundColorOverride = contentBackgroundColorOverride,
      outlineColorOverride = outlineColorOverride,
      cardButtonHasFill = cardButtonHasFill,
      cardButtonHasOutline = cardButtonHasOutline,
      cardButtonTextColorOverride = cardButtonTextColorOverride,
      cardButtonFillColorOverride = cardButtonFillColorOverride,
      cardButtonOutlineColorOverride = cardButtonOutlineColorOverride
    )
  }


  /**
   * Keeps coreData and swaps only the payload; the fresh instance recomputes params from the
   * unchanged properties.
   */
  override fun withData(data: TeamComposablesKt): BaseData = CarouselData(coreData, data)

  /**
   * Replaces the generated data-class string and leaves out params, so logs show the raw entity
   * rather than the parsed values.
   */
  override fun toString(): String = "Data(coreData=$coreData, data=$data)"
}
