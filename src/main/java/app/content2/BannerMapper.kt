/*
 * Turns widget parameters and lists of DTOs into UI state objects by nesting small config objects
 * inside larger ones. mapBannerConfig takes BannerParams and builds a button config, places it
 * inside a card config, and places that inside a widget config for
 * FeaturedVideoPlaylistWidgetData. mapBannerData takes CarouselParams and builds a header config
 * and a promo config, then combines them into a DetailedPromoWidgetConfig inside a PromoItemState.
 * Both methods pass their DTO list through converter.mapList and keep no state of their own
 * between calls.
 */
package app.content2

import app.carousel.CarouselParams
import app.featuredvideo.FeaturedVideoCardConfig
import app.featuredvideo.FeaturedVideoPlaylistWidgetConfig
import app.featuredvideo.FeaturedVideoPlaylistWidgetData
import app.mapping.DataMapper
import app.promo.PromoConfig
import app.promo.PromoHeaderConfig
import app.promo3.DetailedPromoWidgetConfig
import app.promo3.PromoItemState
import app.garlevo.GarleVoConfig
import app.ui.config.FeaturedVideoPlaylistButtonConfig
import app.ui.config.PromoCardButtonConfig
import app.ui.tabs.ComposeHelpers
import qrcode.QrCodeFragment

/** Mapper that converts banner composable widget params and data into composable UI configuration */
class BannerMapper(
    /** Converter used to map the source data to content entities */
    override val converter: DataMapper
) : ComposeHelpers() {

    /**
     * Converts banner params and data into featured video playlist widget data
     * @return the widget data with the mapped content and its UI configuration
     */
    fun mapBannerConfig(configParams: BannerParams, mapFrom: List<NamDto>): FeaturedVideoPlaylistWidgetData {
        // Lowercasing means references that differ only in letter case, such as "AbC" and "abc",
        // reach longIdOf as the same input.
        val qrCodeId = configParams.contentReference.lowercase()
        // The resulting id becomes the first argument of the returned widget data.
        val contentId      = QrCodeFragment.longIdOf(qrCodeId)
        // The converter maps the DTOs into the content items, and its result is passed on
        // unchanged as the widget's item list.
        val taggedContent  = converter.mapList(mapFrom)
        // These locals exist only to feed the constructors below, which take their arguments by
        // position. The argument order must follow each constructor's parameter order, because
        // swapping two Boolean or two List<String> arguments still compiles but changes behavior.
        val autoplayEnabled        = configParams.autoplayEnabled
        val verticalPadding        = configParams.verticalPadding
        val darkOverlay            = configParams.darkOverlay
        val displayVideoLength     = configParams.displayVideoLength
        val displaySlideTitles     = configParams.displaySlideTitles
        val activeSlideColorOverride      = configParams.activeSlideColorOverride
        val displayTags           = configParams.displayTags
        val displayDate           = configParams.displayDate
        val displayDescription    = configParams.displayDescription
        val fullWidth             = configParams.fullWidth
        val roundedCorners        = configParams.roundedCorners
        val shadowEnabled         = configParams.shadowEnabled
        val outlineEnabled        = configParams.outlineEnabled
        val  outlineColorOverride           = configParams.outlineColorOverride
        val  backgroundColorOverride      = configParams.backgroundColorOverride
        val textColorOverride         = configParams.textColorOverride
        val  tagTextColorOverride        = configParams.tagTextColorOverride
        val  tagBackgroundColorOverride        = configParams.tagBackgroundColorOverride
        val buttonText            = configParams.buttonText
        val buttonHasFill    = configParams.buttonHasFill
        val buttonHasOutline    = configParams.buttonHasOutline
        val buttonFillColorOverride      = configParams.buttonFillColorOverride
        val buttonOutlineColorOverride      = configParams.buttonOutlineColorOverride
        // roundedCorners and shadowEnabled go into the button config below and also into the card
        // config, so one property controls both levels.
        val buttonTextColorOverride          = configParams.buttonTextColorOverride
        //config params
        val buttonConfig = FeaturedVideoPlaylistButtonConfig(
            buttonText,
            buttonHasFill,
            buttonHasOutline,
            roundedCorners,
            shadowEnabled,
            buttonFillColorOverride,
            buttonOutlineColorOverride,
            buttonTextColorOverride
        )

        // The card config holds the button config along with the layout, visibility and color
        // settings. verticalPadding comes first and tagBackgroundColorOverride comes last,
        // matching the constructor's positions.
        val cardConfig = FeaturedVideoCardConfig(
            verticalPadding,
            darkOverlay,
            displayVideoLength,
            displaySlideTitles,
            activeSlideColorOverride,
            buttonConfig,
            displayTags,
            displayDate,
            displayDescription,
            fullWidth,
            roundedCorners,
            shadowEnabled,
            outlineEnabled,
            outlineColorOverride,
            backgroundColorOverride,
            textColorOverride,
            tagTextColorOverride,
            tagBackgroundColorOverride
            )

        // Autoplay is set at the widget level instead of on each card, so a single flag applies to
        // the whole playlist.
        val widgetConfig = FeaturedVideoPlaylistWidgetConfig(autoplayEnabled, cardConfig)

        // The tab list is always empty, and no tabs are built from the params.
        val tabItems = listOf<BrightcoveVideoPlaylistTab>()

        // The two trailing string arguments are always empty here, so neither value comes from
        // BannerParams.
        return FeaturedVideoPlaylistWidgetData(
            contentId,
            taggedContent,
            tabItems,
            widgetConfig,
            "",
            ""
        )
    }

    /**
     * Converts carousel params and data into promo item state
     *
     * @return the mapped promotions together with the detailed promo widget configuration
     */
    fun mapBannerData(configParams: CarouselParams, mapFrom: List<NamDto>): PromoItemState {
        // The promotions come from the same converter as in mapBannerConfig and are returned
        // without further changes.
        val promotions = converter.mapList(mapFrom)
        //widget params
        val backgroundColorOverride  = configParams.backgroundColorOverride
        val promoTitle                     = configParams.promoTitle
        val promoTitleTextColorOverride     = configParams.promoTitleTextColorOverride
        val promoTitleBackgroundColorOverride    = configParams.promoTitleBackgroundColorOverride
        // This flag decides whether the header's GarleVo part is shown, and
        // promoTopBarColorOverride supplies that part's color.
        val displayPromoTitleTopGarleVo                 = configParams.displayPromoTitleTopGarleVo
        val promoTopBarColorOverride    = configParams.promoTopBarColorOverride
        val textButtonTextOverride         = configParams.textButtonTextOverride
        val textButtonClickLink           = configParams.textButtonClickLink
        val textButtonClickLinkExternal   = configParams.textButtonClickLinkExternal
        val isCarousel         = configParams.isCarousel
        // This flag is the panel-level counterpart of displayPromoTitleTopGarleVo, and
        // promoPanelTopBarColorOverride colors that part.
        val displayPromoPanelTopGarleVo        =  configParams.displayPromoPanelTopGarleVo
        val promoPanelTopBarColorOverride    = configParams.promoPanelTopBarColorOverride
        val displayPromoImageA   = configParams.displayPromoImageA
        val displayPromoImageB  = configParams.displayPromoImageB
        // One radius is reused in four places: the header's GarleVoConfig, the panel's
        // GarleVoConfig, the card button config and the promo config itself.
        val promoPanelCornerRadius       = configParams.promoPanelCornerRadius
        val promoPanelDropShadow  = configParams.promoPanelDropShadow
        val promoPanelHasBorder = configParams.promoPanelHasBorder
        val promoPanelTextColorOverride  = configParams.promoPanelTextColorOverride
        // The promoPanelButton* values are passed directly to PromoConfig, while the
        // promoPanelBtn* values below go into PromoCardButtonConfig, so the two groups stay
        // separate.
        val promoPanelButtonColorOverride  = configParams.promoPanelButtonColorOverride
        val promoPanelButtonBorderColorOverride = configParams.promoPanelButtonBorderColorOverride
        val promoPanelHasBtnBorder  = configParams.promoPanelHasBtnBorder
        val promoPanelHasBtnFill       = configParams.promoPanelHasBtnFill
        val promoPanelBtnColorOverride  = configParams.promoPanelBtnColorOverride
        val promoPanelBtnTextColorOverride           = configParams.promoPanelBtnTextColorOverride
        val promoPanelBtnBorderColorOverride   = configParams.promoPanelBtnBorderColorOverride


        // The header's GarleVoConfig takes its color from the title-level bar override but its
        // radius from the panel setting.
        val promoHeaderConfig = PromoHeaderConfig(
            displayPromoTitleTopGarleVo,
            GarleVoConfig(promoTopBarColorOverride, promoPanelCornerRadius),
            textButtonTextOverride,
            textButtonClickLink,
            textButtonClickLinkExternal,
            promoTitle,
            promoTitleTextColorOverride,
            promoTitleBackgroundColorOverride
        )

        // The button config's first argument is always an empty string, so no button text is taken
        // from CarouselParams. Its color arguments come in the order text, border, fill, which
        // differs from the order of the locals above.
        val promoConfig = PromoConfig(
            displayPromoPanelTopGarleVo,
            GarleVoConfig(
                promoPanelTopBarColorOverride,
                promoPanelCornerRadius
            ),
            displayPromoImageA,
            displayPromoImageB,
            PromoCardButtonConfig("", promoPanelHasBtnBorder, promoPanelHasBtnFill, promoPanelCornerRadius, promoPanelBtnTextColorOverride, promoPanelBtnBorderColorOverride, promoPanelBtnColorOverride),
            promoPanelCornerRadius,  // corner radius
            promoPanelDropShadow,
            promoPanelHasBorder,
            promoPanelTextColorOverride,
            promoPanelButtonColorOverride,
            promoPanelButtonBorderColorOverride
        )


        // Combines the widget background color, the header config, the carousel flag and the panel
        // config into a single widget config.
        val widgetConfig = DetailedPromoWidgetConfig(
            backgroundColorOverride,
            promoHeaderConfig,
            isCarousel,
            promoConfig
        )

        // Pairs the mapped promotions with the widget config, and the result is the only output of
        // this method.
        return PromoItemState(
            promotions,
            widgetConfig
        )

    }

}
