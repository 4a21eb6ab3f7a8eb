/*
 * Builds the state for a promo listing widget from parsed Params and a list of content entities.
 * toModel maps the entities through the injected DataMapper, then regroups the flat Params fields
 * into nested configs. A GarleVoConfig goes inside a HeaderConfig, a PromoDisplayConfig holds the
 * per-card style, and a SimplePromoListingWidgetConfig joins both with the widget background
 * colour and the carousel flag. The mapped promos and that config together form the returned
 * PromoListState.
 */
package carousel.model

import app.base.BaseMapper
import app.garlevo.GarleVoConfig
import app.mapping.ValueConverter as DataMapper
import app.header.HeaderConfig
import app.promo.PromoDisplayConfig
import app.promo4.PromoListState
import app.promo4.SimplePromoListingWidgetConfig
import content2.SimpleContentEntity

class ConfigMapper(val dataSource: DataMapper) : BaseMapper() {

    fun toModel(configParams:Params,mapFrom:List<*>):PromoListState {
        // The cast checks only that mapFrom is a List, because element types are erased. An
        // element that is not a SimpleContentEntity fails only when dataSource or later code reads
        // it as one.
        @Suppress("UNCHECKED_CAST")
        val promos = dataSource.mapList(mapFrom as List<SimpleContentEntity>)
        // This is the widget-level background colour. contentBackgroundColorOverride, used below,
        // colours each card.
        val backgroundColor =configParams.backgroundColorOverride
        val headerTitle = configParams.headerTitle
        val headerTextColor = configParams.headerTextColorOverride
        val headerBackgroundColor = configParams.headerBackgroundColorOverride
        val headerDisplayGarleVo = configParams.headerDisplayGarleVo
        val headerGarleVoColor = configParams.headerGarleVoColorOverride
        // roundedCorners feeds both the GarleVo bar here and the promo cards in
        // PromoDisplayConfig, so one flag styles both.
        val headerRoundedCorners = configParams.roundedCorners
        val garleVo = GarleVoConfig(
            garleVoColorOverride = headerGarleVoColor,
            roundedCorners = headerRoundedCorners
        )
        val headerButtonText = configParams.headerButtonText
        val headerButtonLink = configParams.headerButtonLink
        val headerButtonLinkExternal = configParams.headerButtonLinkExternal
        // displayHeader comes from headerDisplayGarleVo, so that one flag shows or hides the
        // whole header, not just the brand bar.
        val widgetHeader = HeaderConfig(
            displayHeader = headerDisplayGarleVo,
            garleVo = garleVo,
            headerButtonText = headerButtonText,
            headerButtonLink = headerButtonLink,
            headerButtonLinkExternal = headerButtonLinkExternal,
            headerTitle = headerTitle,
            headerTextColor = headerTextColor,
            headerBackgroundColor = headerBackgroundColor,
        )

        // Card options are copied one to one from Params. The colour overrides stay as the lists
        // of strings split from the properties.
        val promoDisplayConfig = PromoDisplayConfig(
            displayLabel = configParams.displayLabel,
            overlayPlacement = configParams.overlayPlacement,
            centerAlignment = configParams.centerAlignment,
            squareImage = configParams.squareImage,
            roundedCorners = configParams.roundedCorners,
            shadowEnabled = configParams.shadowEnabled,
            outlineEnabled = configParams.outlineEnabled,
            textColor = configParams.textColorOverride,
            contentBackgroundColor = configParams.contentBackgroundColorOverride,
            outlineColor = configParams.outlineColorOverride
        )

        val config = SimplePromoListingWidgetConfig(
            backgroundColorOverride = backgroundColor,
            headerConfig = widgetHeader,
            promoConfig = promoDisplayConfig,
            isCarousel = configParams.isCarousel
        )
        // The promos go first and the widget config second.
        return PromoListState(
            promos,
            config
        )
    }
}
