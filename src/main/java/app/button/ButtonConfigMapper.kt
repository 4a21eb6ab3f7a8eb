/*
 * Turns a PromoEntity plus a flat set of display settings into data for one of two promo widgets.
 * Each method first passes the entity through the injected ModelMapper's mapEvent. It then pairs
 * the returned model with a nested config tree whose fields are copied one for one from the
 * settings object. toButtonState reads Params and also takes up to two button titles from the
 * mapped content item, while toLegacyButtonModel reads CardParams and takes its single button text
 * from them directly. No state is kept beyond the converter, so the methods can be called in any
 * order and repeatedly.
 */
package app.button

import app.garlevo.GarleVoConfig
import app.content5.Promo
import app.mapping.ModelMapper
import app.promo.ButtonModel
import app.promo.SlimPromoConfig
import app.promo.widget.FeaturedPromoWidgetConfig
import app.promo.widget.FeaturedPromoWidgetData
import app.promo.widget2.SlimPromoWidgetConfig
import app.promo.widget2.SlimPromoWidgetData
import app.ui.config.PromoCardButtonConfig
import app.ui.tabs.ComposeHelpers
import card.CardParams
import content2.PromoEntity

/**
 * Holds only the converter, so one instance can map any number of entities, and each call builds
 * fresh config objects.
 */
class ButtonConfigMapper(
    private val converter: ModelMapper,
) : ComposeHelpers() {

    /**
     * The main text comes from configParams.label, while the button captions come from the promo's
     * links, so changing the label never changes the buttons.
     */
    fun toButtonState(
        configParams: Params,
        mapFrom: PromoEntity
    ): FeaturedPromoWidgetData {
        val model = converter.mapEvent(mapFrom)
        val contentItem = model.contentItem
        // When the mapped item is any type other than Promo, promo is null, links become empty and
        // both titles end up as empty strings rather than failing.
        val promo = if (contentItem is Promo) contentItem else null
        // Button titles come from the promo's first two links.
        val links = promo?.links ?: emptyList()
        val firstTitle = links.firstOrNull()?.linkText.orEmpty()
        // Taking the second link through drop(1) and firstOrNull avoids an index error: with one
        // link titled Buy, firstTitle is Buy and secondTitle is the empty string.
        val secondTitle = links.drop(1).firstOrNull()?.linkText.orEmpty()
        // The second button exists only when displaySecondButton is true, whatever the link count.
        // roundedCorners feeds the GarleVoConfig, both button configs and the model itself, so one
        // flag rounds them all. centerAlignment lands in canUseSmartType and fullWidth in
        // displayOneLine.
        return FeaturedPromoWidgetData(
            model = model,
            config = FeaturedPromoWidgetConfig(
                backgroundColorOverride = configParams.backgroundColorOverride,
                config = ButtonModel(
                    text = configParams.label,
                    displayGarleVo = configParams.displayGarleVo,
                    garleVoConfig = GarleVoConfig(
                        garleVoColorOverride = configParams.garleVoColorOverride,
                        withRoundedCorners = configParams.roundedCorners
                    ),
                    displayIcon = configParams.displayImage,
                    canUseSmartType = configParams.centerAlignment,
                    displayDescription = configParams.displayDescription,
                    firstButtonConfig = PromoCardButtonConfig(
                        text = firstTitle,
                        useFillStyle = configParams.firstButtonHasFill,
                        useOutlineStyle = configParams.firstButtonHasOutline,
                        hasRoundedCorners = configParams.roundedCorners,
                        fillColorOverride = configParams.firstButtonFillColorOverride,
                        outlineColorOverride = configParams.firstButtonOutlineColorOverride,
                        textColorOverride = configParams.firstButtonTextColorOverride,
                    ),
                    secondButtonConfig = if (configParams.displaySecondButton) PromoCardButtonConfig(
                        text = secondTitle,
                        useFillStyle = configParams.secondButtonHasFill,
                        useOutlineStyle = configParams.secondButtonHasOutline,
                        hasRoundedCorners = configParams.roundedCorners,
                        fillColorOverride = configParams.secondButtonFillColorOverride,
                        outlineColorOverride = configParams.secondButtonOutlineColorOverride,
                        textColorOverride = configParams.secondButtonTextColorOverride,
                    ) else null,
                    displayOneLine = configParams.fullWidth,
                    applyVerticalPadding = configParams.verticalPadding,
                    canUseRoundedCorners = configParams.roundedCorners,
                    canUseShadow = configParams.shadowEnabled,
                    canUseOutline = configParams.outlineEnabled,
                    textColorOverride = configParams.textColorOverride,
                    contentColorOverride = configParams.contentBackgroundColorOverride,
                    outlineColorOverride = configParams.outlineColorOverride,
                ),
            )
        )
    }

    /**
     * Unlike toButtonState, this never inspects the mapped content item, so the single button's
     * text is cardButtonText even when the promo has links.
     */
    fun toLegacyButtonModel(
        configParams: CardParams,
        mapFrom: PromoEntity
    ): SlimPromoWidgetData {
        val model = converter.mapEvent(mapFrom)
        // As in toButtonState, roundedCorners feeds the GarleVoConfig, the button and the slim
        // config together, and this config adds the error and info icon flags.
        return SlimPromoWidgetData(
            model = model,
            config = SlimPromoWidgetConfig(
                backgroundColorOverride = configParams.backgroundColorOverride,
                config = SlimPromoConfig(
                    displayGarleVo = configParams.displayGarleVo,
                    garleVoConfig = GarleVoConfig(
                        garleVoColorOverride = configParams.garleVoColorOverride,
                        withRoundedCorners = configParams.roundedCorners
                    ),
                    displayErrorIcon = configParams.displayErrorIcon,
                    displayInfoIcon = configParams.displayInfoIcon,
                    displayIcon = configParams.displayImage,
                    canUseSmartType = configParams.centerAlignment,
                    displayOneLine = configParams.fullWidth,
                    applyVerticalPadding = configParams.verticalPadding,
                    buttonConfig = PromoCardButtonConfig(
                        text = configParams.cardButtonText,
                        useFillStyle = configParams.cardButtonHasFill,
                        useOutlineStyle = configParams.cardButtonHasOutline,
                        hasRoundedCorners = configParams.roundedCorners,
                        fillColorOverride = configParams.cardButtonFillColorOverride,
                        outlineColorOverride = configParams.cardButtonOutlineColorOverride,
                        textColorOverride = configParams.cardButtonTextColorOverride,
                    ),
                    canUseRoundedCorners = configParams.roundedCorners,
                    canUseShadow = configParams.shadowEnabled,
                    canUseOutline = configParams.outlineEnabled,
                    textColorOverride = configParams.textColorOverride,
                    contentColorOverride = configParams.contentBackgroundColorOverride,
                    outlineColorOverride = configParams.outlineColorOverride,
                )
            )
        )
    }
}
