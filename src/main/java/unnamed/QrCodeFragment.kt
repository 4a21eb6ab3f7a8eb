/*
 * Runs one of 30 behaviours chosen by kind, with first and second as values fixed at construction
 * and p1 and p2 as the call's arguments. Most branches cast p1 to a UiComposer, check that p2 is
 * an Int, and pass first, second and the composer, plus a fixed value from
 * ComposerUtils.changedFlags, to one screen or widget function. Kinds 12 and 25 handle a click on
 * a story or moment thumbnail: they notify the widget delegate, ask the click handler, record
 * analytics and then open the matching player activity. Kind 13 sends a BaseEvent to a web view
 * navigator or a screen navigator. The only state is the three vals set at construction, and
 * invoke returns Unit on every path that does not throw.
 */
package unnamed

import android.content.Context
import avatar.AvatarState
import buttons.ButtonComposables
import cards.CardGridState
import cards.CardListState
import cards.ShowSection
import cardviews.CardViews
import chat.ShowChatWidgetState
import clientconfig.ConfigDetailState
import clientconfig.ConfigListState
import clientconfig.KyberNetworkClientConfig
import collections.CollectionUtils
import colors.ColorUtils
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.ads.models.ui.BlazeStoriesAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.ContentType
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.ThumbnailFormat
import com.ixsafen.blazesdk.analytics.enums.ThumbnailType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.custom_views.BlazeRecyclerView
import com.ixsafen.blazesdk.delegates.MelneNexDelegate
import com.ixsafen.blazesdk.delegates.models.MelneNexItemClickHandlerState
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.features.moments.players.ui.MomentsPlayerActivity
import com.ixsafen.blazesdk.features.moments.widgets.base.BlazeBaseMomentsWidget
import com.ixsafen.blazesdk.features.stories.models.ui.StoryModel
import com.ixsafen.blazesdk.features.stories.players.ui.StoriesPlayerActivity
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.MelneNexItemImageStyle
import com.telvidor.main.common.base.webview.rwcWebViewscreen.MelvaRioViewModel
import com.telvidor.main.explore.screens.ExploreViewModel
import com.telvidor.main.play.screens.PlayViewModel
import com.telvidor.main.watch.screens.WatchViewModel
import configviews.ConfigViews
import app.navigation9.NavDestination
import app.navigation2.ScreenActionDispatcher
import app.state3.BaseEvent
import effects.OpenDestinationEvent
import effects.OpenInWebViewEvent
import app.encoding.AbstractValueEncoder
import errors.NoWhenBranchException
import app.follow.FollowState
import functions.ComposableInvoker2
import gradients.GradientWithStopsJson
import itemset.ItemSetState
import app.actions.MyTeamLatestTabScreenState
import app.actions.ViewModelEventDispatcher
import listing.ListingState
import listingui.ListingComposables
import lists.LazyFactory
import garremex.GarreMexRedesignState
import app.dispatch4.GarreMexState
import momentwidget.MomentWidgetViewModel
import app.navigation9.CombinedNavigator
import app.navigation9.WebViewNavigator
import navstate.NavigationState
import overview.OverviewState
import app.dispatch.ComposerUtils
import runtime.UiComposer
import rwc.ConfigLoader
import scope.EffectScope
import scoreboard.ScoreboardUiEntity
import scoreboardui.ScoreboardComposables
import screendetail.ScreenDetailHolder
import screens.ScreenComposables
import sections.SectionComposables
import status.MatchStatusActions
import storyplayer.StoryPlayerArgs
import app.moments.MomentsPlayerArgs
import storywidget.StoryWidgetViewModel
import teamview.TeamViewState
import transforms.TransformLambda
import types.TypeUtils
import ui.ElementModifier
import widgetbase.BaseWidgetViewModel
import widgetbase.WidgetAnalytics
import kotlin.jvm.functions.Function0
import kotlin.jvm.functions.Function1

// Each kind is a separate two-argument lambda; first and second hold the values it captured.
class QrCodeFragment(@JvmField val kind: Int, @JvmField val first: Any?, @JvmField val second: Any?) : ComposableInvoker2 {
    /**
     * Takes the captured values first and the kind last, and ignores the third argument, so
     * calling it with (a, b, 0, 7) builds the same object as QrCodeFragment(7, a, b).
     */
    constructor(first: Any?, second: Any?, unused: Int, kind: Int) : this(kind, first, second)

    /**
     * The generic casts below (Function0<Unit>, Function1<Any?, Unit>, List<Any?>) are checked at
     * run time only against the raw type. A lambda or list whose parameter or element types differ
     * passes the cast here and is not caught by this method.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?, p2: Any?): Any? {
        // The value of this when is discarded, because each branch runs only for its side effect.
        // Any kind outside 0 to 28, including a negative one, falls to the else branch instead of
        // being rejected.
        when (kind) {
            0 -> {
                // Kind 0 is the only branch that passes first on without a cast, so first may be
                // null or of any type here. second must be a Function0, otherwise the cast throws
                // ClassCastException.
                val action = second as Function0<Unit>
                val composer = p1 as UiComposer
                // p2 is only checked to be an Int and is then dropped; a non-Int throws
                // ClassCastException. The flags handed on come from ComposerUtils.changedFlags
                // with a fixed argument, not from p2, and the same holds in every composer branch.
                p2 as Int
                MatchStatusActions.actionContent(
                    first,
                    action,
                    composer,
                    ComposerUtils.changedFlags(1)
                )
            }
            1 -> {
                // From this kind on, first is cast to a non-null type, so a null first throws
                // NullPointerException and a wrong type throws ClassCastException before anything
                // is drawn. A ViewModelEventDispatcher is the second value here and in kinds 3, 8,
                // 14, 19 and 20.
                val action = second as ViewModelEventDispatcher
                val composer = p1 as UiComposer
                p2 as Int
                ScreenDetailHolder.myTeamLatestTabScreen(
                    first as MyTeamLatestTabScreenState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            // In this kind second is the ExploreViewModel itself rather than a dispatcher. Kinds
            // 7, 17 and 22 have the same shape: a NavigationState as first and their own view
            // model as second.
            2 -> {
                val action = second as ExploreViewModel
                val composer = p1 as UiComposer
                p2 as Int
                ColorUtils.exploreScreen(
                    first as NavigationState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(1)
                )
            }
            // The dispatcher from second is the channel through which the redesign screen sends
            // its events.
            3 -> {
                val action = second as ViewModelEventDispatcher
                val composer = p1 as UiComposer
                p2 as Int
                ColorUtils.garreMexRedesignScreen(
                    first as GarreMexRedesignState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(1)
                )
            }
            4 -> {
                // Kinds 4, 5, 6, 9, 10, 11, 21, 24, 27, 28 and the else branch take a one-argument
                // callback as second. Only its raw Function1 type is checked here.
                val action = second as Function1<Any?, Unit>
                val composer = p1 as UiComposer
                p2 as Int
                TypeUtils.cardListScreen(
                    first as CardListState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            // The first value must be a CardGridState, unlike kind 4, which takes a CardListState.
            5 -> {
                val action = second as Function1<Any?, Unit>
                val composer = p1 as UiComposer
                p2 as Int
                CardViews.cardGridScreen(
                    first as CardGridState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            // The first value must be a ShowSection.
            6 -> {
                val action = second as Function1<Any?, Unit>
                val composer = p1 as UiComposer
                p2 as Int
                SectionComposables.showSectionScreen(
                    first as ShowSection,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            // The WatchViewModel from second is passed on as is, alongside the NavigationState.
            7 -> {
                val action = second as WatchViewModel
                val composer = p1 as UiComposer
                p2 as Int
                ScreenComposables.watchScreen(
                    first as NavigationState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(1)
                )
            }
            // The first value here must be a GradientWithStopsJson.
            8 -> {
                val action = second as ViewModelEventDispatcher
                val composer = p1 as UiComposer
                p2 as Int
                ScreenComposables.gradientScreen(
                    first as GradientWithStopsJson,
                    action,
                    composer,
                    ComposerUtils.changedFlags(1)
                )
            }
            // The first value must be a KyberNetworkClientConfig. Kinds 10 and 11 take a list
            // state and a detail state for client configs.
            9 -> {
                val action = second as Function1<Any?, Unit>
                val composer = p1 as UiComposer
                p2 as Int
                com.bumptech.glide.c_2.n(
                    first as KyberNetworkClientConfig,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            10 -> {
                val action = second as Function1<Any?, Unit>
                val composer = p1 as UiComposer
                p2 as Int
                com.bumptech.glide.RouteBase.v(
                    first as ConfigListState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            11 -> {
                val action = second as Function1<Any?, Unit>
                val composer = p1 as UiComposer
                p2 as Int
                ConfigViews.configDetailScreen(
                    first as ConfigDetailState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            // first is the story widget and second the Context used to start the player. p1 is the
            // clicked StoryModel, and p2 is the thumbnail format sent to analytics.
            12 -> {
                val widget = first as BlazeBaseStoryWidget
                val context = second as Context
                val model = p1 as StoryModel
                val format = p2 as ThumbnailFormat
                // The cast throws ClassCastException unless the widget's view model is a
                // StoryWidgetViewModel. The value is then held as a BaseWidgetViewModel for the
                // shared analytics call, while the launch step below reads widget.viewModel
                // directly.
                val viewModel: BaseWidgetViewModel = widget.viewModel as StoryWidgetViewModel
                val thumbnailSize: String = widget.thumbnailSize
                val thumbnailAspectRatio: String = widget.thumbnailAspectRatio
                val thumbnailType: ThumbnailType = widget.thumbnailType
                val widgetSize: String = widget.widgetSize
                val widgetType: WidgetType = widget.widgetType
                val list = viewModel.items()
                // joinedIds is null when items() returns null. Otherwise it is the items joined
                // with a comma separator through the transform object, and it is passed to
                // LazyFactory.listOf in either case.
                val joinedIds = if (list != null) {
                    CollectionUtils.joinToString(list, ",", null, null, ScreenActionDispatcher(29), 30)
                } else {
                    null
                }
                val delegate: MelneNexDelegate? = viewModel.widgetDelegate
                // The delegate hears of every click before the click handler is asked, so it is
                // notified even when the app then takes the click over.
                delegate?.onItemClicked(viewModel.widgetId(), model.id, model.title)
                // With no handler set, state is null and lands in the SDK_SHOULD_HANDLE branch, so
                // the SDK's default path runs.
                val state: MelneNexItemClickHandlerState? = viewModel.itemClickHandler?.invoke()
                // HANDLED_BY_APP passes straight through with no analytics. SDK_SHOULD_HANDLE and
                // null both record the click first and then yield SDK_SHOULD_HANDLE.
                val handledState = when (state) {
                    MelneNexItemClickHandlerState.HANDLED_BY_APP -> MelneNexItemClickHandlerState.HANDLED_BY_APP
                    MelneNexItemClickHandlerState.SDK_SHOULD_HANDLE, null -> {
                        // With a null list, itemCount and index are both 0. With a list of 5 where
                        // the model sits third, itemCount is 5 and index is 2, and a model missing
                        // from the list gets index -1 from indexOf.
                        val itemCount = list?.size ?: 0
                        val widgetIds = LazyFactory.listOf(joinedIds)
                        val widgetId = viewModel.widgetId()
                        val index = list?.indexOf(model) ?: 0
                        val contentType = ContentType.STORY
                        val itemId = model.id
                        val extraInfo = model.l_2
                        // An empty extra-info string is sent on as null.
                        val extraInfoOrNull = if (extraInfo.isNotEmpty()) extraInfo else null
                        // True only if GIF thumbnails are enabled and the story has one.
                        val hasGifThumbnail = viewModel.isGifThumbnailEnabled() &&
                            model.f.firstOrNull { it.type == MelneNexItemImageStyle.BlazeThumbnailType.GIF } != null
                        // The widget-level values read at the top of this branch go into the same
                        // call together with the per-item position, id and format.
                        WidgetAnalytics.trackItemClick(
                            viewModel, thumbnailSize, thumbnailAspectRatio, thumbnailType, itemCount, widgetSize,
                            widgetIds, widgetId, widgetType, index, contentType, itemId, extraInfoOrNull,
                            hasGifThumbnail, format
                        )
                        MelneNexItemClickHandlerState.SDK_SHOULD_HANDLE
                    }
                }
                // Only SDK_SHOULD_HANDLE opens the player. After HANDLED_BY_APP nothing more
                // happens here beyond the delegate call made above.
                when (handledState) {
                    MelneNexItemClickHandlerState.HANDLED_BY_APP -> {}
                    MelneNexItemClickHandlerState.SDK_SHOULD_HANDLE -> {
                        // The widget's list view is passed to RouteBase.R before the player
                        // arguments are built.
                        val recyclerView: BlazeRecyclerView = widget.binding.blazeWidgetsListRV
                        com.bumptech.glide.RouteBase.R(recyclerView)
                        val playerStyle: BlazeStoryPlayerStyle = widget.playerStyle
                        // widgetId and sourceWidgetId come from two calls to the same widgetId()
                        // method, so the player gets the launching widget in both places.
                        val widgetId = widget.viewModel.widgetId()
                        val sourceWidgetId = widget.viewModel.widgetId()
                        val analyticsLabel = widget.viewModel.dataSourceType().analyticsLabelExpressionRepresentation
                        val storyId = model.id
                        val playerWidgetType: WidgetType = widget.widgetType
                        val trigger = EventStartTrigger.WIDGET
                        val cachingLevel: BlazeCachingLevel = widget.viewModel.cachingLevel()
                        val adsConfig: BlazeStoriesAdsConfigType = widget.Q
                        // The positional arguments must match the order of StoryPlayerArgs'
                        // parameters; only cachingLevel is passed by name.
                        val args = StoryPlayerArgs(
                            playerStyle, widgetId, sourceWidgetId, analyticsLabel, playerWidgetType, trigger,
                            adsConfig, storyId, cachingLevel = cachingLevel
                        )
                        // Starting the activity needs a Context, which is why this kind holds one
                        // as second instead of a callback.
                        StoriesPlayerActivity.a_2.a(context, args)
                    }
                }
            }
            // first and second are the two navigators and p2 is the event. p1 is cast to
            // EffectScope only as a check and is not used afterwards.
            13 -> {
                val webViewNavigator = first as WebViewNavigator
                val navigator = second as CombinedNavigator
                p1 as EffectScope
                val effect = p2 as BaseEvent
                // Only the two event types are handled. Any other BaseEvent throws
                // NoWhenBranchException, so a new event type needs its own branch here.
                when (effect) {
                    is OpenInWebViewEvent -> webViewNavigator.loadUrl(effect.url)
                    is OpenDestinationEvent -> navigator.navigate(
                        NavDestination(effect.route),
                        false,
                        navigator.controller.defaultOptions()
                    )
                    else -> throw NoWhenBranchException(0)
                }
            }
            14 -> {
                // The same dispatcher shape as kind 1, here with a TeamViewState as first.
                val action = second as ViewModelEventDispatcher
                val composer = p1 as UiComposer
                p2 as Int
                android.support.v4.media.session.b_2.K(
                    first as TeamViewState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            15 -> {
                // second is a String here and in kind 18, passed on together with the
                // ElementModifier.
                val action = second as String
                val composer = p1 as UiComposer
                p2 as Int
                com.bumptech.glide.c_2.l(
                    first as ElementModifier,
                    action,
                    composer,
                    ComposerUtils.changedFlags(1)
                )
            }
            16 -> {
                // Both first and second are checked only as raw Lists, so their element types are
                // not checked at this point.
                val action = second as List<Any?>
                val composer = p1 as UiComposer
                p2 as Int
                TypeUtils.matchEventsTimeline(
                    first as List<Any?>,
                    action,
                    composer,
                    ComposerUtils.changedFlags(73)
                )
            }
            17 -> {
                // The MelvaRioViewModel from second drives the web view screen built from the
                // NavigationState.
                val action = second as MelvaRioViewModel
                val composer = p1 as UiComposer
                p2 as Int
                ConfigLoader.webViewScreen(
                    first as NavigationState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(1)
                )
            }
            18 -> {
                // The String from second is passed to the scoreboard card together with the
                // ScoreboardUiEntity.
                val action = second as String
                val composer = p1 as UiComposer
                p2 as Int
                ScoreboardComposables.scoreboardCard(
                    first as ScoreboardUiEntity,
                    action,
                    composer,
                    ComposerUtils.changedFlags(65)
                )
            }
            19 -> {
                // The first value must be a GarreMexState, which differs from the
                // GarreMexRedesignState taken by kind 3.
                val action = second as ViewModelEventDispatcher
                val composer = p1 as UiComposer
                p2 as Int
                SectionComposables.garreMexScreen(
                    first as GarreMexState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            20 -> {
                // The first value must be a FollowState; events go through the dispatcher from
                // second.
                val action = second as ViewModelEventDispatcher
                val composer = p1 as UiComposer
                p2 as Int
                ScreenComposables.followScreen(
                    first as FollowState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            21 -> {
                // The first value must be an OverviewState.
                val action = second as Function1<Any?, Unit>
                val composer = p1 as UiComposer
                p2 as Int
                ScreenDetailHolder.overviewScreen(
                    first as OverviewState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            22 -> {
                // The PlayViewModel from second is passed to RouteBase.q with the NavigationState.
                val action = second as PlayViewModel
                val composer = p1 as UiComposer
                p2 as Int
                com.bumptech.glide.RouteBase.q(
                    first as NavigationState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(1)
                )
            }
            23 -> {
                // Only kinds 0 and 23 take a no-argument action; here first must be an
                // ElementModifier, as in kinds 15 and 26.
                val action = second as Function0<Unit>
                val composer = p1 as UiComposer
                p2 as Int
                ButtonComposables.actionButton(
                    first as ElementModifier,
                    action,
                    composer,
                    ComposerUtils.changedFlags(1)
                )
            }
            24 -> {
                // The first value must be a ShowChatWidgetState.
                val action = second as Function1<Any?, Unit>
                val composer = p1 as UiComposer
                p2 as Int
                com.bumptech.glide.c_2.p(
                    first as ShowChatWidgetState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            // Follows the same click flow as kind 12, but for a moment thumbnail. The differences
            // are the MomentWidgetViewModel cast, ContentType.MOMENT, the moment's own fields for
            // extra info and thumbnails, and the moments player launch.
            25 -> {
                val widget = first as BlazeBaseMomentsWidget
                val context = second as Context
                val model = p1 as MomentModel
                val format = p2 as ThumbnailFormat
                val viewModel: BaseWidgetViewModel = widget.viewModel as MomentWidgetViewModel
                val thumbnailSize: String = widget.thumbnailSize
                val thumbnailAspectRatio: String = widget.thumbnailAspectRatio
                val thumbnailType: ThumbnailType = widget.thumbnailType
                val widgetSize: String = widget.widgetSize
                val widgetType: WidgetType = widget.widgetType
                val list = viewModel.items()
                val joinedIds = if (list != null) {
                    // This branch joins the ids through its own transform object, not the one used
                    // in kind 12.
                    CollectionUtils.joinToString(list, ",", null, null, TransformLambda(27), 30)
                } else {
                    null
                }
                val delegate: MelneNexDelegate? = viewModel.widgetDelegate
                delegate?.onItemClicked(viewModel.widgetId(), model.id, model.title)
                // As in kind 12, a missing handler gives null and falls through to the SDK path.
                val state: MelneNexItemClickHandlerState? = viewModel.itemClickHandler?.invoke()
                val handledState = when (state) {
                    MelneNexItemClickHandlerState.HANDLED_BY_APP -> MelneNexItemClickHandlerState.HANDLED_BY_APP
                    MelneNexItemClickHandlerState.SDK_SHOULD_HANDLE, null -> {
                        val itemCount = list?.size ?: 0
                        val widgetIds = LazyFactory.listOf(joinedIds)
                        val widgetId = viewModel.widgetId()
                        val index = list?.indexOf(model) ?: 0
                        val contentType = ContentType.MOMENT
                        val itemId = model.id
                        val extraInfo = model.o
                        // An empty extra-info string becomes null before the analytics call.
                        val extraInfoOrNull = if (extraInfo.isNotEmpty()) extraInfo else null
                        // True only if GIF thumbnails are enabled and the moment has one.
                        val hasGifThumbnail = viewModel.isGifThumbnailEnabled() &&
                            model.i.firstOrNull { it.type == MelneNexItemImageStyle.BlazeThumbnailType.GIF } != null
                        WidgetAnalytics.trackItemClick(
                            viewModel, thumbnailSize, thumbnailAspectRatio, thumbnailType, itemCount, widgetSize,
                            widgetIds, widgetId, widgetType, index, contentType, itemId, extraInfoOrNull,
                            hasGifThumbnail, format
                        )
                        // By the time this value is returned, the click has already been recorded.
                        MelneNexItemClickHandlerState.SDK_SHOULD_HANDLE
                    }
                }
                when (handledState) {
                    MelneNexItemClickHandlerState.HANDLED_BY_APP -> {}
                    MelneNexItemClickHandlerState.SDK_SHOULD_HANDLE -> {
                        val recyclerView: BlazeRecyclerView = widget.binding.blazeWidgetsListRV
                        com.bumptech.glide.RouteBase.R(recyclerView)
                        val playerStyle: BlazeMomentsPlayerStyle = widget.playerStyle
                        val widgetId = widget.viewModel.widgetId()
                        val sourceWidgetId = widget.viewModel.widgetId()
                        val analyticsLabel = widget.viewModel.dataSourceType().analyticsLabelExpressionRepresentation
                        val momentId = model.id
                        val playerWidgetType: WidgetType = widget.widgetType
                        val trigger = EventStartTrigger.WIDGET
                        val cachingLevel: BlazeCachingLevel = widget.viewModel.cachingLevel()
                        // The ads config type here is the moments one, matching MomentsPlayerArgs.
                        val adsConfig: BlazeMomentsAdsConfigType = widget.Q
                        val args = MomentsPlayerArgs(
                            playerStyle, widgetId, sourceWidgetId, analyticsLabel, playerWidgetType, trigger,
                            adsConfig, momentId, cachingLevel = cachingLevel
                        )
                        // The player is launched with the Context from second.
                        MomentsPlayerActivity.launch(context, args)
                    }
                }
            }
            26 -> {
                // The list from second is checked only as a raw List before it goes to RouteBase.o
                // with the ElementModifier.
                val action = second as List<Any?>
                val composer = p1 as UiComposer
                p2 as Int
                com.bumptech.glide.RouteBase.o(
                    first as ElementModifier,
                    action,
                    composer,
                    ComposerUtils.changedFlags(65)
                )
            }
            27 -> {
                // The first value must be a ListingState.
                val action = second as Function1<Any?, Unit>
                val composer = p1 as UiComposer
                p2 as Int
                ListingComposables.listingScreen(
                    first as ListingState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            28 -> {
                // The first value must be an ItemSetState.
                val action = second as Function1<Any?, Unit>
                val composer = p1 as UiComposer
                p2 as Int
                android.support.v4.media.session.b_2.J(
                    first as ItemSetState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
            else -> {
                // Any kind not listed above lands here, so an unexpected kind either draws the
                // avatar screen or throws on the casts below.
                val action = second as Function1<Any?, Unit>
                val composer = p1 as UiComposer
                p2 as Int
                AbstractValueEncoder.avatarScreen(
                    first as AvatarState,
                    action,
                    composer,
                    ComposerUtils.changedFlags(9)
                )
            }
        }

        // Branches that fail a cast or reach NoWhenBranchException throw before this point; every
        // other path returns Unit.
        return Unit
    }
}
