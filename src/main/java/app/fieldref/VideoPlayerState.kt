/*
 * Bundles what a video player screen renders: the video, the viewer, fullscreen and error flags,
 * and two card configs. The configs default to companion instances built once, so states that keep
 * the defaults share the same objects and compare equal on them.
 */
package app.fieldref

import app.garlevo.GarleVoConfig
import app.content.card.ContentCardConfig
import app.content.card.ContentItemsCardConfig
import app.menu.MenuHeaderField
import app.ui.config.HeroCardButtonConfig

/**
 * Data class equality and copy cover all six properties, including both configs.
 */
data class VideoPlayerState(
    val videoUiEntity: VideoUiEntity,
    val viewerUiEntity: ViewerUiEntity,
    val isFullScreen: Boolean,
    val isPlaybackError: Boolean,
    val contentWidgetConfig: MenuHeaderField = DEFAULT_CONTENT_WIDGET_CONFIG,
    val contentItemsCardConfig: ContentItemsCardConfig = DEFAULT_CONTENT_ITEMS_CARD_CONFIG
) {
    /**
     * The text starts with BLVideoPlayerState rather than the class name and lists every
     * constructor property.
     */
    override fun toString(): String =
        "BLVideoPlayerState(videoUiEntity=$videoUiEntity, viewerUiEntity=$viewerUiEntity, isFullScreen=$isFullScreen, isPlaybackError=$isPlaybackError, contentWidgetConfig=$contentWidgetConfig, contentItemsCardConfig=$contentItemsCardConfig)"

    companion object {
        /**
         * Declared as ListHostAdapter yet used as the MenuHeaderField default, so ListHostAdapter
         * must be a MenuHeaderField subtype.
         */
        val DEFAULT_CONTENT_WIDGET_CONFIG: ListHostAdapter = run {
            // ContentCardConfig takes its trailing flags and lists by position, so reordering that
            // constructor's parameters would silently change what each value sets.
            ListHostAdapter(
                contentTypeIndicatorColorList = listOf(
                    r20.i0_2.m(xq.a_2.C),
                    r20.i0_2.m(xq.a_2.t)
                ),
                config = ContentCardConfig(
                    HeroCardButtonConfig(
                        subHeadingFontFamilyName = "",
                        isFavouriteLabelEnabled = true,
                        isHeroCardButtonEnabled = true,
                        isBookmarkIconShown = true,
                        isDescriptionShown = true,
                        contentFooterDividerColor = emptyList(),
                        featuredCountColor = emptyList(),
                        authorColorOverrides = emptyList()
                    ),
                    true,
                    false,
                    GarleVoConfig(),
                    false,
                    false,
                    false,
                    true,
                    false,
                    false,
                    true,
                    true,
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    emptyList(),
                    true,
                    false
                )
            )
        }
        /**
         * Named arguments here keep each flag tied to its parameter; every flag is true and every
         * override list is empty.
         */
        val DEFAULT_CONTENT_ITEMS_CARD_CONFIG: ContentItemsCardConfig = run {
            ContentItemsCardConfig(
                showChannelBadge = true,
                showDivider = true,
                translucentBackground = true,
                showLiveIndicator = true,
                showBorderedHeadline = true,
                contentRowCardColorOverrides = emptyList(),
                audioPlayScreenColorOverrides = emptyList(),
                moreByPlayersCardColorOverrides = emptyList(),
                streamsCardColorOverrides = emptyList(),
                progressSnackBarChannelNames = emptyList(),
                showTagForBreakingNews = true
            )
        }
    }
}
