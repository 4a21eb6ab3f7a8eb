/*
 * Routes one call, chosen by kind, to a composable content function or to a video thumbnail click
 * handler. For the composable kinds, first is the widget data, second is its callback or model, p1
 * is the composer and p2 is ignored; each kind passes its own fixed ChangedFlags value. Kind 16
 * reads p1 as the clicked VideoModel and p2 as its ThumbnailFormat. It notifies the stories
 * delegate, asks the app's click handler whether the SDK should act, and then records analytics
 * and opens the video player only when the SDK handles the click.
 */
package app.ui.widgets

import app.actions.ViewModelEventDispatcher
import android.content.Context
import bannerui.BannerBlockUi
import base.LazyFactory
import base.UnitResult
import app.drarelin.BannerBlock
import blocks.ItemSummary
import app.drarelin.TournamentBlock
import app.drarelin.WidgetData
import app.button.ButtonData
import buttonui.ButtonWidgetUi
import card.CardData
import cardui.CardWidgetUi
import carousel.model.CarouselData
import carouselui.CarouselUi
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.delegates.models.MelneNexItemClickHandlerState
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.features.videos.players.ui.VideosPlayerActivity
import com.ixsafen.blazesdk.features.videos.widgets.base.BlazeBaseVideosWidget
import com.bumptech.glide.c_2
import com.bumptech.glide.RouteBase
import com.telvidor.main.team.screens.MyTeamViewModel
import common.CollectionUtils
import common.SlimPromoWidgetUi
import composition.ChangedFlags
import composition.UiComposer
import connection.ConnectionUtils
import app.content3.ContentModel
import contentui.ContentWidgetUi
import app.stories.player.LambdaDispatcher
import app.nam.BaseData
import featuredcontent.FeaturedContentWidgetData
import app.promo.widget.FeaturedPromoWidgetData
import app.content.ContentMapper
import app.widget.multicontent.MultiContentHeroWidgetData
import parsing.PropertyParser
import app.drarelin.PlaylistBlock
import screenstate.ScreenState
import section.SectionData
import sectionui.SectionWidgetUi
import app.promo.widget2.SlimPromoWidgetData
import app.ui.tabs.ComposeHelpers
import tabs.PlaylistToolbar
import teamscreens.TeamScreens
import themes.ThemedScreenModel
import typeutils.TypeUtils
import unnamed.PromoWidgetCallbacks
import app.videos.VideoPlayerConfig
import widgetbase.WidgetAnalytics
import app.params.WidgetDataModel
import widgetmodelui.WidgetModelUi
import app.state2.StoriesViewModel

/**
 * Several two-argument lambdas merged into one class; [kind] selects the body and
 * [first] and [second] are the values each body captured.
 */
class WidgetActionLambda(
    @JvmField val first: Any?,
    @JvmField val second: Any?,
    // the third argument is not used
    flags: Int,
    @JvmField val kind: Int,
) : Function2<Any?, Any?, Any?> {

    /**
     * Builds the click-handler lambda: kind is fixed at 16, so first must be the widget and second
     * the Context, and the flags value 0 is dropped.
     */
    constructor(widget: BlazeBaseVideosWidget, context: Context) : this(widget, context, 0, 16)

    /**
     * Each cast assumes kind matches the argument types; a mismatch throws ClassCastException
     * before any widget code runs.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? {
        when (kind) {
            // Kinds 0 to 11 share one shape: data object, Function1 callback, composer, and
            // ChangedFlags.update(9).
            0 -> ButtonWidgetUi.Content(
                first as ButtonData, second as Function1<*, *>, p1 as UiComposer, ChangedFlags.update(9)
            )
            1 -> SectionWidgetUi.Content(
                first as SectionData, second as Function1<*, *>, p1 as UiComposer, ChangedFlags.update(9)
            )
            2 -> c_2.k(first as TournamentBlock, second as Function1<*, *>, p1 as UiComposer, ChangedFlags.update(9))
            3 -> RouteBase.l(first as ItemSummary, second as Function1<*, *>, p1 as UiComposer, ChangedFlags.update(9))
            4 -> RouteBase.k(first as List<*>, second as Function1<*, *>, p1 as UiComposer, ChangedFlags.update(9))
            5 -> ContentWidgetUi.Content(
                first as ContentModel, second as Function1<*, *>, p1 as UiComposer, ChangedFlags.update(9)
            )
            6 -> TypeUtils.Content(first as BaseData, second as Function1<*, *>, p1 as UiComposer, ChangedFlags.update(9))
            7 -> BannerBlockUi.Content(
                first as BannerBlock, second as Function1<*, *>, p1 as UiComposer, ChangedFlags.update(9)
            )
            8 -> CarouselUi.Content(first as CarouselData, second as Function1<*, *>, p1 as UiComposer, ChangedFlags.update(9))
            9 -> WidgetModelUi.Content(
                first as WidgetDataModel, second as Function1<*, *>, p1 as UiComposer, ChangedFlags.update(9)
            )
            10 -> CardWidgetUi.Content(first as CardData, second as Function1<*, *>, p1 as UiComposer, ChangedFlags.update(9))
            11 -> ConnectionUtils.Content(
                first as WidgetData, second as Function1<*, *>, p1 as UiComposer, ChangedFlags.update(9)
            )
            // Kinds 12 to 14 take a WidgetActions object instead of a Function1 and use
            // ChangedFlags.update(65).
            12 -> PropertyParser.FeaturedContent(
                first as FeaturedContentWidgetData, second as WidgetActions, p1 as UiComposer, ChangedFlags.update(65)
            )
            13 -> ComposeHelpers.MultiContentHero(
                first as MultiContentHeroWidgetData, second as WidgetActions, p1 as UiComposer, ChangedFlags.update(65)
            )
            14 -> PlaylistToolbar.Content(
                first as PlaylistBlock, second as WidgetActions, p1 as UiComposer, ChangedFlags.update(65)
            )
            // Kind 15 passes first through without a cast, so any value is accepted.
            15 -> TeamScreens.OnLifecycleEvent(
                first, second as ViewModelEventDispatcher, p1 as UiComposer, ChangedFlags.update(1)
            )
            16 -> {
                val widget = first as BlazeBaseVideosWidget
                val context = second as Context
                val videoModel = p1 as VideoModel
                val thumbnailFormat = p2 as ThumbnailFormat
                // The widget's viewModel must be a StoriesViewModel here, or the cast throws.
                val stories = widget.viewModel as StoriesViewModel
                val thumbnailSize = widget.thumbnailSize
                val thumbnailRatio = widget.thumbnailAspectRatio
                val thumbnailType = widget.thumbnailType
                val widgetSize = widget.widgetSize
                val widgetType = widget.widgetType

                val videos = stories.list
                // The joined id string is built only from a non-null list; when stories.list is
                // null, tabIds stays null and analytics gets the null passed through
                // LazyFactory.listOfNotNull.
                val tabIds = videos?.let { vuList ->
                    CollectionUtils.join(vuList, ",", null, null, ContentMapper(7), 30)
                }

                // The delegate is told of the click before the handler is consulted, so it hears
                // about every click, including those the app later claims; with no delegate the
                // call is skipped.
                stories.widgetDelegate?.onItemClicked(stories.widgetModel, videoModel.id, videoModel.title)

                // No click handler, or no answer from it, means the SDK handles the click
                val clickState = stories.itemClickHandler?.invoke() as MelneNexItemClickHandlerState?
                    ?: MelneNexItemClickHandlerState.SDK_SHOULD_HANDLE
                // Only the SDK_SHOULD_HANDLE path records analytics; HANDLED_BY_APP passes through
                // unchanged, so an app-handled click leaves no SDK analytics event.
                val sdkAction = when (clickState) {
                    MelneNexItemClickHandlerState.SDK_SHOULD_HANDLE -> {
                        // A null list gives a count of 0 and an index of 0; with five videos and
                        // the third one clicked, the count is 5 and the index is 2. If the list is
                        // present but lacks the clicked model, indexOf yields -1.
                        val itemsCount = videos?.size ?: 0
                        val tabIdsArray = LazyFactory.listOfNotNull(tabIds)
                        // An empty p value is sent as null rather than as an empty string.
                        WidgetAnalytics.trackItemClick(
                            stories,
                            thumbnailSize,
                            thumbnailRatio,
                            thumbnailType,
                            itemsCount,
                            widgetSize,
                            tabIdsArray,
                            stories.widgetModel,
                            widgetType,
                            videos?.indexOf(videoModel) ?: 0,
                            ContentType.VIDEO,
                            videoModel.id,
                            videoModel.p.takeIf { it.isNotEmpty() },
                            stories.stylesVersionId,
                            thumbnailFormat,
                        )
                        MelneNexItemClickHandlerState.SDK_SHOULD_HANDLE
                    }

                    MelneNexItemClickHandlerState.HANDLED_BY_APP -> MelneNexItemClickHandlerState.HANDLED_BY_APP
                }
                // The action runs in a separate step after analytics, so the player starts only
                // after the event has been recorded.
                when (sdkAction) {
                    MelneNexItemClickHandlerState.SDK_SHOULD_HANDLE -> {
                        // RouteBase.R is applied to the widget's list view before the player
                        // activity is started.
                        RouteBase.R(widget.binding.blazeWidgetsListRV)
                        // The feed and the currently played story both come from the same
                        // widgetModel; currentlyPlayedVideoId picks the clicked video, and WIDGET
                        // marks it as the start trigger.
                        VideosPlayerActivity.start(
                            context,
                            VideoPlayerConfig(
                                playerStyles = widget.playerStyle,
                                storyFeed = widget.viewModel.widgetModel,
                                currentlyPlayedStory = widget.viewModel.widgetModel,
                                analyticsLabelForExpression = widget.viewModel.dataSource.analyticsLabelExpressionRepresentation,
                                currentlyPlayedVideoId = videoModel.id,
                                widgetType = widget.widgetType,
                                eventStartTrigger = EventStartTrigger.WIDGET,
                                adsConfigType = widget.Q,
                                levels = widget.viewModel.cachingLevel,
                            ),
                        )
                    }

                    // The app has taken over the click, so nothing further happens here.
                    MelneNexItemClickHandlerState.HANDLED_BY_APP -> {
                        /* no-op */
                    }
                }
            }

            // Kinds 17 and 18 use their own flag values, 71 and 57, and kind 17 takes
            // PromoWidgetCallbacks as its second argument.
            17 -> LazyFactory.FeaturedPromo(
                first as FeaturedPromoWidgetData, second as PromoWidgetCallbacks, p1 as UiComposer, ChangedFlags.update(71)
            )
            18 -> SlimPromoWidgetUi.Content(
                first as SlimPromoWidgetData, second as Function1<*, *>, p1 as UiComposer, ChangedFlags.update(57)
            )
            // Kind 19 renders MyTeamScreen; every other kind outside 0 to 19, including negative
            // values, falls to ThemedScreen.
            19 -> TeamScreens.MyTeamScreen(
                first as LambdaDispatcher,
                second as MyTeamViewModel,
                p1 as UiComposer,
                ChangedFlags.update(1),
            )

            else -> TeamScreens.ThemedScreen(
                first as ScreenState,
                second as ThemedScreenModel,
                p1 as UiComposer,
                ChangedFlags.update(9),
            )
        }
        // Returns UnitResult.INSTANCE for every kind, including the click handler.
        return UnitResult.INSTANCE
    }
}
