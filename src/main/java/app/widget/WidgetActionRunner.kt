/*
 * Packs many small, unrelated actions into one zero-argument function object, so a single class
 * can be passed wherever a () -> Any callback is expected. kind, payload and target are fixed at
 * construction. invoke casts payload and target to the types its branch needs and returns either a
 * built object, such as a view binding or an adapter, or Unit. The branches inflate and bind
 * layouts, forward events to dispatchers or callbacks, record onboarding skips before navigating,
 * create an authentication client, reveal interaction overlays, and update navigation or UI state.
 * A payload or target of the wrong type for its kind fails with ClassCastException at the first
 * cast.
 */
package app.widget

import android.content.Context
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.g0_2
import app.actions.ViewModelEventDispatcher
import app.blaze.binding.FirstTimeSlideBinding
import app.blaze.binding.SkeletonBinding
import app.blaze.widget.MelneNexAdapter
import app.cache.AnalyticsProvider
import app.collections.CollectionUtils
import app.common.OnClickEvent
import app.content5.ContentItem
import app.content5.Promo
import app.coroutines.LaunchScope
import app.dispatch.ChannelHolder
import app.dispatch.MutableUiState
import app.dispatch.StateHolder
import app.dispatch6.ShareItem
import app.environment.Environment
import app.events.ContextEvent
import app.favouriteteam.FavouriteTeamEvent
import app.launch.Launcher
import app.login2.LoginNavigation
import app.main.EnvironmentUpdatedEvent
import app.main.TabClickHandler
import app.match.ConstraintLambda
import matchdata.MatchInfoCard
import moments.MomentsViewHolder
import app.moments.MomentsFragment
import app.moments.analytics.MomentsPlayerViewModel
import app.nav.ContentState
import app.navigation.NavigationTarget
import app.navigation.destinations.BarFinderDestination
import app.navigation.destinations.FavouriteTeamDestination
import app.navigation.destinations.GetStartedDestination
import app.navigation.destinations.NotificationsDestination
import app.navigation.destinations.StatsDestination
import app.navigation2.ViewAttachListener
import app.navigation9.IntentLauncher
import app.navigation9.MainNavigator
import app.onboarding.notification.NotificationSimpleEvent
import app.profile.ProfileClicked
import app.profile.ProfileEffectJob
import melvario.MelvaRioState
import app.stories.StoriesViewModel
import app.stories.player.StoriesPlayerView
import app.stories.player.StoryPlayerViewHolder
import app.stories.player2.StoryPlayerViewModel
import app.stories.player2.createStoryPlayerInteractionProps
import app.stories.player2.sendInteractionEvent
import app.text.ComposeUtils
import app.ui.EffectTarget
import app.video3.BlVideo
import app.viewbinding.ViewBindings
import app.webview.CheckAvailabilityJob
import app.webview.LoadedState
import app.webview.UiState
import app.webview.WebViewController
import app.widget2.WidgetThumbnailUpdater
import auth.AppCreatedListener
import auth.B2cAuthenticator
import auth3.SsoLoginLauncher
import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.features.moments.container.BlazeMomentsPlayerContainer
import com.ixsafen.blazesdk.features.stories.widgets.base.BlazeBaseStoryWidget
import com.ixsafen.blazesdk.first_time_slide.ui.FirstTimeSlideCustomView
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.ixsafen.blazesdk.style.widgets.MelneNexLayout
import com.ixsafen.blazesdk.widgets.skeletons.SkeletonItemCustomView
import com.ixsafen.blazesdk.widgets.ui.BlazeBaseWidget
import com.ixsafen.blazesdk.widgets.ui.WidgetItemCustomView
import com.microsoft.identity.client.PublicClientApplication
import com.telvidor.main.R
import content.show.Playable
import content.show.PlayableItem
import content2.VideoEntity
import onboarding.events.OnboardingEvent
import unnamed.QrCodeFragment
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.Observer

// Runs one of several callbacks, selected by [kind], on the captured [payload] and [target].
class WidgetActionRunner(
    val kind: Int,
    val payload: Any,
    val target: Any,
) : () -> Any {
    /**
     * Takes the target first and the context second, then reorders them, so
     * WidgetActionRunner(view, ctx, 0) equals WidgetActionRunner(0, ctx, view) and the context
     * becomes the payload.
     */
    constructor(target: Any, context: Context, kind: Int) : this(kind, context, target)

    /**
     * Any kind outside 0 to 28, negatives included, falls into the else branch, the notifications
     * skip action.
     */
    override fun invoke(): Any {
        when (kind) {
            // Inflates the skeleton layout into the SkeletonItemCustomView in target and returns a
            // SkeletonBinding of its four children.
            0 -> {
                val context = payload as Context
                val group = target as SkeletonItemCustomView
                val n = SkeletonItemCustomView.n
                val view =
                    android.view.LayoutInflater
                        .from(context)
                        .inflate(
                            com.telvidor.main.R.layout.blaze_layout_skeleton,
                            group,
                            false,
                        )
                // inflate is called with attachToRoot false, so the view is added to the group
                // here before its children are looked up.
                group.addView(view)
                // i always holds the ID being looked up, so the exception names the first child
                // that is missing; for example, with the border and image container present but no
                // title, i is blaze_skeleton_title.
                var i = com.telvidor.main.R.id.blaze_skeleton_border
                val border = ViewBindings.findChildViewById(view, com.telvidor.main.R.id.blaze_skeleton_border)
                if (border != null) {
                    val layout = view as androidx.constraintlayout.widget.ConstraintLayout
                    i = com.telvidor.main.R.id.blaze_skeleton_image_container
                    val imageContainer = ViewBindings.findChildViewById(view, com.telvidor.main.R.id.blaze_skeleton_image_container) as androidx.cardview.widget.CardView?
                    if (imageContainer != null) {
                        i = com.telvidor.main.R.id.blaze_skeleton_title
                        val title = ViewBindings.findChildViewById(view, com.telvidor.main.R.id.blaze_skeleton_title) as com.ixsafen.blazesdk.custom_views.BlazeTextView?
                        if (title != null) {
                            i = com.telvidor.main.R.id.blaze_skeleton_widget_image
                            val widgetImage = ViewBindings.findChildViewById(view, com.telvidor.main.R.id.blaze_skeleton_widget_image) as androidx.cardview.widget.CardView?
                            if (widgetImage != null) {
                                // A binding is returned only when all four lookups succeed, in the
                                // order border, image container, title, widget image.
                                return SkeletonBinding(layout, border, imageContainer, title, widgetImage)
                            }
                        }
                    }
                }
                val resourceName = view.resources.getResourceName(i)
                throw java.lang.NullPointerException("Missing required view with ID: " + resourceName)
            }

            // Dispatches ProfileClicked carrying the context in payload.
            1 -> {
                val dispatcher = target as ViewModelEventDispatcher
                val context = payload as android.content.Context
                dispatcher.invoke(ProfileClicked(context))
                return Unit
            }

            // Hands the layout in target and the widget in payload to a static helper on
            // BlazeBaseWidget and returns Unit.
            2 -> {
                val widget = payload as BlazeBaseWidget
                BlazeBaseWidget.d(target as MelneNexLayout, widget)
                return Unit
            }

            // Returns whatever the helper returns for the context and the item view.
            3 -> {
                return WidgetItemCustomView
                    .b(payload as android.content.Context, target as WidgetItemCustomView)
            }

            // The promo id becomes a string and its links become a list, and both go to the
            // two-argument click callback; the callback's result is dropped.
            4 -> {
                val onClick = payload as Function2<Any?, Any?, Any?>
                val content = target as Promo
                onClick.invoke(java.lang.String.valueOf(content.id), CollectionUtils.toList(content.links))
                return Unit
            }

            // The repository must be a B2cAuthenticator; the client is built from its config
            // resource, and the result reaches AppCreatedListener rather than this call's return
            // value.
            5 -> {
                val model = target as com.telvidor.main.login.screen.LoginNamViewModel
                val context = payload as Context
                val launcher: SsoLoginLauncher = model.tracker
                val authenticator = launcher.repository as B2cAuthenticator
                PublicClientApplication.createMultipleAccountPublicClientApplication(
                    context,
                    authenticator.configResId,
                    AppCreatedListener(authenticator),
                )
                return Unit
            }

            // The skip on the get-started screen is tracked before LoginNavigation is dispatched,
            // so the event is recorded even if navigation leaves this screen.
            6 -> {
                val analyticsProvider = payload as AnalyticsProvider
                val dispatcher = target as ViewModelEventDispatcher
                AnalyticsProvider.trackEvent(
                    analyticsProvider,
                    OnboardingEvent(GetStartedDestination, "skip"),
                )
                dispatcher.invoke(LoginNavigation)
                return kotlin.Unit
            }

            // Acts only when the target item has the same itemId as the holder's current story; a
            // null item or a holder with no current story does nothing.
            7 -> {
                val holder = payload as StoryPlayerViewHolder
                val item = target as PlayableItem?
                val current = holder.currentStory
                if (current != null && item?.itemId == current.itemId) {
                    val interactionView = holder.htmlInteractionView
                    // The view is made visible before the 250
                    // ms fade-in starts, so the animation is not applied to a hidden view.
                    interactionView.visibility = View.VISIBLE
                    val animation = android.view.animation.AnimationUtils.loadAnimation(interactionView.context, R.anim.blaze_anim_fade_in)
                    animation.duration = 250L
                    interactionView.startAnimation(animation)
                    // This cast is outside the try, so only failures while reading the view model
                    // or sending the event reach the global catcher.
                    val playerView = holder.listener as StoriesPlayerView
                    try {
                        val viewModel = playerView.viewModel as StoryPlayerViewModel
                        val currentItem = viewModel.currentPlayable()
                        val itemType = if (currentItem != null) currentItem.itemType else null
                        // Only story pages send the INTERACTION_VIEW event; other playable types
                        // show the overlay without analytics.
                        if (itemType is Playable.PlayableStoryPage) {
                            val interaction = createStoryPlayerInteractionProps(viewModel, itemType)
                            sendInteractionEvent(viewModel, com.ixsafen.blazesdk.analytics.enums.EventActionName.INTERACTION_VIEW, interaction)
                        }
                    } catch (th: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(th, null)
                    }
                }
                return kotlin.Unit
            }

            // Passes the share item in target to the share callback in payload.
            8 -> {
                val onShareClicked = payload as (ShareItem) -> Unit
                val item = target as ShareItem
                onShareClicked.invoke(item)
                return Unit
            }

            // Dispatches ContextEvent carrying the context in payload.
            9 -> {
                val dispatcher = target as ViewModelEventDispatcher
                val context = payload as android.content.Context
                dispatcher.invoke(ContextEvent(context))
                return Unit
            }

            // Follows the same pattern as kind 0 for the first-time slide: inflate, add to the
            // group, then look up the CTA button, item list, main title and subtitle in that
            // order.
            10 -> {
                val context = payload as Context
                val group = target as FirstTimeSlideCustomView
                val n = FirstTimeSlideCustomView.n
                val view =
                    android.view.LayoutInflater
                        .from(context)
                        .inflate(
                            com.telvidor.main.R.layout.blaze_layout_player_first_time_slide,
                            group,
                            false,
                        )
                group.addView(view)
                var i = com.telvidor.main.R.id.blaze_firstTimeSlideCtaButton
                val ctaButton = ViewBindings.findChildViewById(view, com.telvidor.main.R.id.blaze_firstTimeSlideCtaButton) as com.ixsafen.blazesdk.custom_views.BlazeTextWithIconButton?
                if (ctaButton != null) {
                    i = com.telvidor.main.R.id.blaze_firstTimeSlideItemsRV
                    val itemsList = ViewBindings.findChildViewById(view, com.telvidor.main.R.id.blaze_firstTimeSlideItemsRV) as androidx.recyclerview.widget.RecyclerView?
                    if (itemsList != null) {
                        i = com.telvidor.main.R.id.blaze_firstTimeSlideMainTitle
                        val mainTitle = ViewBindings.findChildViewById(view, com.telvidor.main.R.id.blaze_firstTimeSlideMainTitle) as com.ixsafen.blazesdk.custom_views.BlazeTextView?
                        if (mainTitle != null) {
                            i = com.telvidor.main.R.id.blaze_firstTimeSlideSubTitle
                            val subTitle = ViewBindings.findChildViewById(view, com.telvidor.main.R.id.blaze_firstTimeSlideSubTitle) as com.ixsafen.blazesdk.custom_views.BlazeTextView?
                            if (subTitle != null) {
                                // The root is cast to ConstraintLayout only after all four
                                // children are found.
                                val layout = view as androidx.constraintlayout.widget.ConstraintLayout
                                return FirstTimeSlideBinding(layout, ctaButton, itemsList, mainTitle, subTitle)
                            }
                        }
                    }
                }
                // The message names the first child that was not found, tracked through i.
                val resourceName2 = view.resources.getResourceName(i)
                throw java.lang.NullPointerException("Missing required view with ID: " + resourceName2)
            }

            // Hands the Observer in target to the payload's own method and returns Unit.
            11 -> {
                (payload as g0_2).j(target as Observer)
                return Unit
            }

            // On Android, removing a listener that was never added has no effect.
            12 -> {
                (payload as View).removeOnAttachStateChangeListener(target as ViewAttachListener)
                return Unit
            }

            // Returns whatever the container helper returns for the lifecycle owner and observer.
            13 -> {
                return BlazeMomentsPlayerContainer
                    .a(payload as LifecycleOwner, target as DefaultLifecycleObserver)
            }

            // Builds a MelneNexAdapter from the story widget's own size provider, layout, style
            // overrides, accessibility prefix and view type, with a click action and a thumbnail
            // updater that both capture the widget.
            14 -> {
                val widget = target as BlazeBaseStoryWidget
                val context = payload as Context
                val k = BlazeBaseStoryWidget.S
                widget.i()
                val onItemClick = QrCodeFragment(12, widget, context)
                return MelneNexAdapter(
                    widget.containerSizeProviderForAdapter,
                    widget.widgetLayout,
                    widget.perItemStyleOverrides,
                    onItemClick,
                    WidgetThumbnailUpdater(widget, 0),
                    widget.accessibilityIdentifierPrefix,
                    widget.viewType,
                    (widget.viewModel as StoriesViewModel).s(),
                )
            }

            // Stores the result of blazeDeepCopy on the style in target as the story widget view
            // model's player style.
            15 -> {
                val widget = payload as BlazeBaseStoryWidget
                val style = target as BlazeStoryPlayerStyle
                val i = BlazeBaseStoryWidget.S
                val viewModel = widget.viewModel as StoriesViewModel
                viewModel.playerStyle = style.blazeDeepCopy()
                return Unit
            }

            // When navigateUp reports false, the whole feature navigator is closed instead.
            16 -> {
                val navController = payload as ContentState
                val featureNavigator = target as MainNavigator
                if (!navController.navigateUp()) {
                    featureNavigator.close()
                }
                return Unit
            }

            // Sends the tab's destination to the tab click handler.
            17 -> {
                val tabHandler = payload as TabClickHandler
                val destination = target as NavigationTarget
                tabHandler.invoke(destination)
                return Unit
            }

            // Dispatches EnvironmentUpdatedEvent with the chosen environment.
            18 -> {
                val dispatcher = payload as ViewModelEventDispatcher
                val environment = target as Environment
                dispatcher.invoke(EnvironmentUpdatedEvent(environment))
                return Unit
            }

            // Does the same as kind 5 but reaches the B2cAuthenticator through the main view
            // model's analyticsHelper.
            19 -> {
                val model = target as com.telvidor.main.main.screens.MainNamViewModel
                val context = payload as Context
                val launcher = model.analyticsHelper
                val authenticator = launcher.repository as B2cAuthenticator
                PublicClientApplication.createMultipleAccountPublicClientApplication(
                    context,
                    authenticator.configResId,
                    AppCreatedListener(authenticator),
                )
                return Unit
            }

            // Launches ProfileEffectJob for the effect target in the given scope and returns
            // without waiting for it.
            20 -> {
                val scope = payload as LaunchScope
                val effectTarget = target as EffectTarget
                Launcher.launch(scope, null, null, ProfileEffectJob(effectTarget, null, 2), 3)
                return Unit
            }

            // If the page has not loaded, starts an availability check on the controller's scope
            // and marks checking as true; once the state is LoadedState, checking is set to false
            // and no job is launched.
            21 -> {
                val holder = payload as StateHolder
                val checkingState = holder.isChecking as MutableUiState
                val controller = target as WebViewController
                if (((holder.uiState as MutableUiState).value as UiState) !is LoadedState) {
                    Launcher.launch(controller.scope, null, null, CheckAvailabilityJob(controller, null, 1), 3)
                    checkingState.value = true
                } else {
                    checkingState.value = false
                }
                return Unit
            }

            // Opens the player with a BlVideo built from the entity's contentId and tags.
            22 -> {
                val launcher = payload as IntentLauncher
                val videoEntity = target as VideoEntity
                launcher.openVideoPlayer(BlVideo(videoEntity.contentId, null, videoEntity.tags))
                return Unit
            }

            // "stats" is checked first, so a URL containing both "stats" and "bar-finder" is
            // tracked as the stats screen; a URL with neither tracks nothing.
            23 -> {
                val analyticsProvider = payload as AnalyticsProvider
                val state = target as ChannelHolder
                if (ComposeUtils.contains((state.value as MelvaRioState).url, "stats", false)) {
                    AnalyticsProvider.trackScreen(analyticsProvider, StatsDestination)
                } else if (ComposeUtils.contains((state.value as MelvaRioState).url, "bar-finder", false)) {
                    AnalyticsProvider.trackScreen(analyticsProvider, BarFinderDestination)
                }
                return Unit
            }

            // Dispatches OnClickEvent for the content item in target.
            24 -> {
                val dispatcher = payload as ViewModelEventDispatcher
                val item = target as ContentItem
                dispatcher.invoke(OnClickEvent(item))
                return Unit
            }

            // Passes the match card's id to the match click callback.
            25 -> {
                val onMatchClick = payload as ConstraintLambda
                val uiEntity = target as MatchInfoCard
                onMatchClick.invoke(uiEntity.id)
                return Unit
            }

            // Tracks the skip on the favourite-team screen before dispatching
            // FavouriteTeamEvent.Clicked.
            26 -> {
                val analyticsProvider = payload as AnalyticsProvider
                val dispatcher = target as ViewModelEventDispatcher
                AnalyticsProvider.trackEvent(
                    analyticsProvider,
                    OnboardingEvent(FavouriteTeamDestination, "skip"),
                )
                dispatcher.invoke(FavouriteTeamEvent.Clicked)
                return kotlin.Unit
            }

            // Passes the URL with false as the second argument and drops the callback's result.
            27 -> {
                val onClick = payload as Function2<Any?, Any?, Any?>
                val url = target as String
                onClick.invoke(url, false)
                return Unit
            }

            // Mirrors kind 7 for moments: the overlay fades in only when the target's itemId
            // matches the holder's item, and the event is sent only for PlayableMoment items.
            28 -> {
                val holder = payload as MomentsViewHolder
                val item = target as PlayableItem?
                val current = holder.item
                if (current != null && item?.itemId == current.itemId) {
                    val interactionView = holder.interactionView
                    interactionView.visibility = View.VISIBLE
                    val animation = android.view.animation.AnimationUtils.loadAnimation(interactionView.context, R.anim.blaze_anim_fade_in)
                    animation.duration = 250L
                    interactionView.startAnimation(animation)
                    // As in kind 7, this cast is outside the try, so a listener of another type
                    // throws instead of going to the global catcher.
                    val fragment = holder.listener as MomentsFragment
                    try {
                        val viewModel = fragment.viewModel as MomentsPlayerViewModel
                        val currentItem = viewModel.currentPlayable()
                        val itemType = if (currentItem != null) currentItem.itemType else null
                        if (itemType is Playable.PlayableMoment) {
                            val interaction = app.moments.analytics.createMomentPlayerInteractionProps(viewModel, itemType)
                            app.moments.analytics.sendInteractionEvent(viewModel, com.ixsafen.blazesdk.analytics.enums.EventActionName.INTERACTION_VIEW, interaction)
                        }
                    } catch (th: Throwable) {
                        BlazeSDK.globalThrowableCatcher.invoke(th, null)
                    }
                }
                return Unit
            }

            else -> {
                // Tracks the skip on the notifications screen, then dispatches
                // NotificationSimpleEvent.retry.
                val analyticsProvider = payload as AnalyticsProvider
                val dispatcher = target as ViewModelEventDispatcher
                AnalyticsProvider.trackEvent(
                    analyticsProvider,
                    OnboardingEvent(NotificationsDestination, "skip"),
                )
                dispatcher.invoke(NotificationSimpleEvent.retry)
                return kotlin.Unit
            }
        }
    }
}
