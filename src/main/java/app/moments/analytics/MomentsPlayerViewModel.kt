/*
 * Drives a moments player: it turns loaded moments into the list the pager shows, places ads in
 * that list, and reports user actions and navigation as analytics events. Each emission of
 * momentsWithAdsConfig runs applyAdsToMoments. That function either attaches ad info to every Nth
 * moment or inserts custom native ad placeholders. It then stores the full list in moments and a
 * filtered copy in playables and playablesState. changeMoment moves currentIndex within playables
 * and sends exit and start events. requestAds loads the placeholders near a position, and
 * updateFirstTimeState steps the first-time slide through buffering, idle and stopped.
 */
package app.moments.analytics

import app.selvinia.AdsConfigSelector
import android.content.Context
import android.support.v4.media.session.b_2
import app.config2.AppConfigRepository
import appcontext.AppContextHolder
import com.ixsafen.blazesdk.ads.custom_native.CustomNativeAdTracker
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeAdRequestData
import com.ixsafen.blazesdk.ads.models.ui.BlazeMomentsAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventCategoryType
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventNavigationDirection
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsAd
import com.ixsafen.blazesdk.analytics.props.AnalyticsPropsMoments
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.EveryXMomentsConfig
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.features.moments.models.ui.MomentModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.google.gson.Gson
import kotlinx.coroutines.flow.MutableStateFlow
import java.util.concurrent.atomic.AtomicBoolean
import moments.widgets.MomentWidgetMapper
import content.show.CaptionsTrack
import content.show.Playable
import content.show.PlayableItem
import content.show.loadPlaceholder
import app.player.BaseMomentsViewModel
import app.player.BufferingPlayerState
import app.player.IdlePlayerState
import playerbase.SlideVisibility
import app.player.StoppedPlayerState
import app.broadcast.BlazePlayerDelegate
import sharing.ShareTextHelper
import tracking.MomentsTracker
import app.utils.safeViewModelScopeIO

internal class MomentsPlayerViewModel : BaseMomentsViewModel() {

    /**
     * Shared tracker; onStop reports the current item to it only when both this model's and the
     * tracker's tracking flags are on.
     */
    val playerTracker = MomentsTracker

    /**
     * Told about user-triggered resume and pause, but only while the current item is an ad.
     */
    internal val adsController = CustomNativeAdTracker()

    /** Offline: whether playback resumes once the page is ready again, taken from [pendingReady]. */
    val readyState = MutableStateFlow<Boolean?>(false)
    val pendingReady = AtomicBoolean(false)

    /**
     * Read from the SDK's global setting once, when the view model is created; later SDK changes
     * do not reach it.
     */
    internal var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel

    /**
     * Full ordered list, including placeholders that are hidden from playables until they load, so
     * its positions can differ from those in playables. requestAds matches items between the two
     * lists by itemId.
     */
    private var moments: List<PlayableItem> = emptyList()
    /**
     * Index into playables, or -1 while nothing is selected; applyAdsToMoments uses it as the
     * point after which ads start.
     */
    internal var currentIndex: Int = -1
        private set
    internal var isAdsLoaded: Boolean = false
    /**
     * Supplies the firstTimeSlide.show switch and the exit button's ad visibility; when it is
     * null, no first-time slide is shown and that visibility is false.
     */
    internal var playerStyle: BlazeMomentsPlayerStyle? = null

    /**
     * Id of the moment the player should open at; it stays set across emissions until a list
     * containing that id arrives.
     */
    internal var pendingMomentId: String? = null
    /**
     * Sent only with MOMENTS_PLAYLIST_START, when changeMoment finds no previous item.
     */
    internal var startTrigger: EventStartTrigger? = null
    /**
     * Reset to 0 by changeMoment before the new item's media is prepared.
     */
    internal var playbackPosition: Int = 0
    /**
     * The collector in init uses the type carried by each emission, not this field.
     */
    internal var adsConfigType = BlazeMomentsAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG

    init {
        safeViewModelScopeIO {
            // Every emission rebuilds the whole list from scratch on the IO scope, so ads are
            // placed again relative to the currentIndex at that moment.
            momentsWithAdsConfig.collect { (loadedMoments, adsConfigType) ->
                applyAdsToMoments(this@MomentsPlayerViewModel, loadedMoments, adsConfigType)
            }
        }
    }

    internal var previousIndex: Int = -1

    /** The ads configuration the moments were last placed with; [requestAds] reads its counter. */
    internal val adsConfig = MutableStateFlow(AdsConfigSelector())

    /** Whether the first-time slide is on screen, as the player's view last reported it. */
    internal var slideVisibility: SlideVisibility? = null

    override fun onStop() {
        super.onStop()
        // The item is tracked before the dismissal is reported, and only if both tracking switches
        // are on.
        if (isTrackingEnabled && playerTracker.trackingEnabled) {
            playerTracker.trackMoment(currentPlayable()?.itemId)
        }
        // The dismissal is reported only when a player exists; the player object is only used as a
        // null check.
        player?.let { BlazePlayerDelegate.onPlayerDismissed(BlazePlayerType.MOMENTS, playerId()) }
    }

    override fun onPlaybackResumed(isUserTriggered: Boolean) {
        super.onPlaybackResumed(isUserTriggered)
        // Playback changes the system makes on its own send no events; only user-triggered ones
        // are reported, with props that depend on whether a moment or an ad is current.
        if (isUserTriggered) {
            currentPlayable()?.itemType?.let {
                if (it is Playable.PlayableMoment) {
                    sendMomentsEvent(this, EventActionName.FORCED_PLAYBACK_PLAY, createMomentsPlayerProps(this, it))
                } else if (it is Playable.PlayableAd) {
                    // The ad tracker is told first, then the AD_FORCED_PLAYBACK_PLAY event goes
                    // out with ad props.
                    adsController.onVideoResumed()
                    sendAdEvent(this, EventActionName.AD_FORCED_PLAYBACK_PLAY, createMomentsPlayerAdProps(this, it))
                }
            }
        }
    }

    /**
     * Mirrors onPlaybackResumed: only user-triggered pauses are reported, with
     * FORCED_PLAYBACK_PAUSE for moments, or the ad tracker plus AD_FORCED_PLAYBACK_PAUSE for ads.
     */
    override fun onPlaybackPaused(isUserTriggered: Boolean) {
        super.onPlaybackPaused(isUserTriggered)
        if (isUserTriggered) {
            currentPlayable()?.itemType?.let {
                if (it is Playable.PlayableMoment) {
                    sendMomentsEvent(this, EventActionName.FORCED_PLAYBACK_PAUSE, createMomentsPlayerProps(this, it))
                } else if (it is Playable.PlayableAd) {
                    adsController.onVideoPaused()
                    sendAdEvent(this, EventActionName.AD_FORCED_PLAYBACK_PAUSE, createMomentsPlayerAdProps(this, it))
                }
            }
        }
    }

    fun onPlaylistExit(exitTrigger: EventExitTrigger) {
        try {
            // The CLOSE exit event is sent whatever the current item is, while
            // MOMENTS_PLAYLIST_EXIT below goes out only for a moment; any throw is passed to the
            // SDK's global catcher instead of the caller.
            sendExitEvent(this, EventNavigationDirection.CLOSE)
            currentPlayable()?.itemType?.let {
                if (it is Playable.PlayableMoment) {
                    val props =
                        createMomentsPlayerProps(this, it, eventExitTriggerValue = exitTrigger)

                    sendMomentsEvent(
                        this,
                        eventAction = EventActionName.MOMENTS_PLAYLIST_EXIT,
                        momentsProps = props
                    )
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    fun onLikeToggled(moment: MomentModel) {
        try {
            // The like status is updated on the IO scope without waiting; the event below is
            // chosen from the isLiked value of the passed model.
            safeViewModelScopeIO {
                updateMomentLikeStatus(moment)
            }

            // The LIKE or UNLIKE event carries props from the current playable, not from the
            // passed moment, and is skipped when the current item is not a moment.
            if (moment.isLiked) {
                currentPlayable()?.itemType?.let {
                    if (it is Playable.PlayableMoment) {
                        val props = createMomentsPlayerProps(this, it)
                        sendMomentsEvent(
                        this,
                            eventAction = EventActionName.LIKE,
                            momentsProps = props
                        )
                    }
                }
            } else {
                currentPlayable()?.itemType?.let {
                    if (it is Playable.PlayableMoment) {
                        val props = createMomentsPlayerProps(this, it)
                        sendMomentsEvent(
                        this,
                            eventAction = EventActionName.UNLIKE,
                            momentsProps = props
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    fun changeMoment(item: PlayableItem, direction: EventNavigationDirection) {
        try {
            // Picking the item already shown only prepares its media again, and sends no exit,
            // start or view events.
            if (item == currentPlayable()) {
                basePrepareMediaFor(item)
                return
            }

            // An item missing from playables leaves currentIndex unchanged, but its media is still
            // prepared below.
            playables.indexOf(item).takeIf { it >= 0 }?.let {
                currentIndex = it
            }
            val previousPlayable = currentPlayable()

            //send exit event
            if (previousPlayable != null) {
                // The exit event with the navigation direction is sent before the new media is
                // prepared.
                sendExitEvent(this, direction)
            }

            playbackPosition = 0
            basePrepareMediaFor(item)
            // With no previous item this counts as the start of the playlist; startTrigger is read
            // into a local first and sent with MOMENTS_PLAYLIST_START.
            if (previousPlayable == null) {
                val trigger = startTrigger
                currentPlayable()?.itemType?.let {
                    if (it is Playable.PlayableMoment) {
                        val props = createMomentsPlayerProps(this, it, eventStartTriggerValue = trigger)
                        sendMomentsEvent(
                        this,
                            eventAction = EventActionName.MOMENTS_PLAYLIST_START,
                            momentsProps = props
                        )
                    }
                }
            }
            // Start tracking runs on every real change; the view status update follows on the IO
            // scope without being awaited.
            trackStart(this)
            safeViewModelScopeIO {
                updateMomentViewStatus()
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    fun onCcToggled(captions: CaptionsTrack) {
        try {
            // Captions turn on only when the track has captions and they were not already on, so
            // null or false becomes true and true becomes false. A track without captions always
            // ends up off.
            captionsEnabled = captions.hasCaptions() && captionsEnabled != true
            // The track's selection mirrors the stored flag, so the two cannot drift apart.
            captions.isSelected = captionsEnabled == true
            if (captionsEnabled == true) {
                currentPlayable()?.itemType?.let {
                    if (it is Playable.PlayableMoment) {
                        val props = createMomentsPlayerProps(this, it)
                        sendMomentsEvent(
                        this,
                            eventAction = EventActionName.CC_ON,
                            momentsProps = props
                        )
                    }
                }
            } else {
                currentPlayable()?.itemType?.let {
                    if (it is Playable.PlayableMoment) {
                        val props = createMomentsPlayerProps(this, it)
                        sendMomentsEvent(
                        this,
                            eventAction = EventActionName.CC_OFF,
                            momentsProps = props
                        )
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    fun onAudioToggled(isOn: Boolean) {
        try {
            // The caller (ControlClickListener) passes the button's state as the muted flag.
            setMuted(isOn)

            // This runs after setAudioState, so the event is sent only if the stored state ended
            // up matching the requested one.
            if (isOn == isMuted.value) {
                // The AUDIO event, and the interaction event when the moment has an interaction,
                // are sent only for a moment as the current item.
                currentPlayable()?.itemType?.let {
                    if (it is Playable.PlayableMoment) {
                        val props = createMomentsPlayerProps(this, it)
                        sendMomentsEvent(
                        this,
                            eventAction = EventActionName.AUDIO,
                            momentsProps = props
                        )

                        if (it.moment.interaction != null) {
                            sendInteractionEvent(this, EventActionName.AUDIO, createMomentPlayerInteractionProps(this, it))
                        }
                    }
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    fun onShareClicked() {
        try {
            currentPlayable()?.itemType?.let {
                if (it is Playable.PlayableMoment) {
                    val props = createMomentsPlayerProps(this, it)
                    sendMomentsEvent(
                        this,
                        eventAction = EventActionName.SHARE_CLICK,
                        momentsProps = props
                    )

                    if (it.moment.interaction != null) {
                        sendInteractionEvent(this, EventActionName.SHARE_CLICK, createMomentPlayerInteractionProps(this, it))
                    }
                }
            }
            // Share text is built for any current item, ads included, while the events above cover
            // moments only. The text is offered to shareEvent only when it is not blank, and
            // trySend does not suspend the caller.
            currentPlayable()?.let {
                val shareText = ShareTextHelper.buildShareText(it)
                if (shareText.isNotBlank()) {
                    shareEvent.trySend(shareText)
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    fun requestAds(position: Int) {
        // The counter was copied from the chosen ads config in applyAdsToMoments and bounds how
        // far ahead the search reaches.
        val adsCount = adsConfig.value.counter
        // Position indexes playables; an out-of-range position makes the call do nothing.
        val selectedPlayable = playables.getOrNull(position)
        if (selectedPlayable != null) {
            // The item is found again in moments by itemId, because hidden placeholders exist only
            // there; if it is missing, no ads are requested.
            val indexInMoments = moments.indexOfFirst { it.itemId == selectedPlayable.itemId }.takeIf { it >= 0 }

            // Request an ad for every placeholder among the upcoming items
            if (indexInMoments != null) {
                for (moment in b_2.R(indexInMoments, adsCount + 1, moments)) {
                    // Items that are not placeholders, including moments and already loaded ads,
                    // are skipped.
                    val placeholder = (moment.itemType as? Playable.PlayablePlaceholder)?.placeholder ?: continue

                    val props: AnalyticsPropsMoments?
                    val adsProps: AnalyticsPropsAd?
                    when (val currentPlayable = currentPlayable()?.itemType) {
                        is Playable.PlayableAd -> {
                            // Event props describe the item on screen, not the placeholder: ad
                            // props for an ad, moment props for a moment, neither otherwise.
                            props = null
                            adsProps = createMomentsPlayerAdProps(this, currentPlayable)
                        }

                        is Playable.PlayableMoment -> {
                            props = createMomentsPlayerProps(this, currentPlayable)
                            adsProps = null
                        }

                        else -> {
                            props = null
                            adsProps = null
                        }
                    }
                    // One AD_REQUESTED event is tracked for each placeholder, before its load
                    // starts.
                    val event = AnalyticsEvent.defaultEvent(
                        actionName = EventActionName.AD_REQUESTED,
                        eventCategoryType = EventCategoryType.AD,
                        referring = buildReferringProps(this),
                        momentsProps = props,
                        ad = adsProps
                    )
                    trackEvent(event)
                    // The load starts on the main thread, and its result goes to
                    // onAdPlaceholderLoaded along with the placeholder's item.
                    BlazeSDK.dispatchOnMain {
                        loadPlaceholder(placeholder) { loadedAd -> onAdPlaceholderLoaded(moment, loadedAd) }
                    }
                }
            }
        }
    }

    fun updateFirstTimeState() {
        // The states form a one-way machine: buffering becomes idle or stopped, idle stays idle
        // only while the slide is visible, and every other state becomes stopped. For example, on
        // a first visit with show set to true, buffering becomes idle, then stopped once the slide
        // is hidden.
        val newState = when (firstTimeSlideState.value) {
            BufferingPlayerState.instance -> {
                // The visited flag is stored as a JSON string in the production or test
                // preferences file, depending on BlazeSDK.isProd.
                val hasVisited = try {
                    val prefsName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                    val sp = AppContextHolder.context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                    val savedValue = sp?.getString("shared_preferences_moment_player_visited", "")
                    // A read or parse failure is handed to the global catcher, and it or a null
                    // result counts as not visited.
                    Gson().fromJson(savedValue, Boolean::class.javaObjectType)
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                    null
                } ?: false

                // remember that the moments player was visited
                try {
                    // True is written every time the buffering state is handled, before the
                    // decision below, so only the first pass can see the player as unvisited.
                    val prefsName = if (BlazeSDK.isProd) "blaze_shared_preferences" else "blaze_uat_shared_preferences"
                    AppContextHolder.context?.getSharedPreferences(prefsName, Context.MODE_PRIVATE)?.edit()?.putString(
                        "shared_preferences_moment_player_visited",
                        Gson().toJson(true) ?: ""
                    )?.apply()
                } catch (e: Throwable) {
                    BlazeSDK.globalThrowableCatcher.invoke(e, null)
                }

                // The slide shows only on a first visit when the style enables it; a missing style
                // means stopped.
                if (!hasVisited && playerStyle?.firstTimeSlide?.show == true) IdlePlayerState.instance else StoppedPlayerState.instance
            }

            // A null visibility, meaning nothing reported yet, is treated like HIDDEN.
            IdlePlayerState.instance -> when (slideVisibility) {
                SlideVisibility.VISIBLE -> IdlePlayerState.instance
                SlideVisibility.HIDDEN -> StoppedPlayerState.instance
                null -> StoppedPlayerState.instance
            }

            else -> StoppedPlayerState.instance
        }
        firstTimeSlideState.value = newState
    }

    companion object {
        @JvmStatic
        fun applyAdsToMoments(
            viewModel: MomentsPlayerViewModel,
            moments: List<MomentModel>,
            type: BlazeMomentsAdsConfigType,
        ) {
            // Starts from the plain widget models; without a selected ads config, these are used
            // unchanged.
            var updatedMoments: List<PlayableItem> = MomentWidgetMapper.mapToWidgetModels(moments)
            // The config object held in the flow has its counter set below in place; no new value
            // is emitted.
            val adsConfig = viewModel.adsConfig.value
            val currentIndex = viewModel.currentIndex
            // The exit button's ad visibility is passed into every placeholder request.
            val isPauseButtonVisible = viewModel.playerStyle?.buttons?.exit?.isVisibleForAds ?: false
            // Only Moments ads configs from the app configuration are considered, and the type
            // decides which one is chosen.
            val selectedAdsConfig = AdsConfigSelector.selectMomentsAdsConfig(
                type,
                AppConfigRepository.appConfiguration?.adsConfiguration?.adsConfigs?.filterIsInstance<AdsConfig.Moments>()
            )
            if (selectedAdsConfig != null) {
                val placement = selectedAdsConfig.sequenceConfig
                adsConfig.counter = selectedAdsConfig.counter
                // Interval between ads, first taken from the app-level config.
                var adInterval = when (placement) {
                    is EveryXMomentsConfig -> placement.x
                }
                // Built before the first moment's override below, so the text always carries the
                // app-level interval.
                val adsPlacement = "every $adInterval moments"
                val mutableMoments = updatedMoments.toMutableList()
                // Ad info is taken from the first moment only and used for every ad slot.
                val defaultAdsInfo = updatedMoments.firstOrNull()?.defaultAdsInfo

                // the ads configuration of the first moment takes precedence over the app configuration
                val momentPlacement = defaultAdsInfo?.adsConfiguration?.let {
                    AdsConfigSelector.selectMomentsAdsConfig(BlazeMomentsAdsConfigType.EVERY_X_MOMENTS, it.adsConfigs.filterIsInstance<AdsConfig.Moments>())
                }?.sequenceConfig
                // The first moment's own EVERY_X_MOMENTS config, when present, replaces the
                // interval but not the counter.
                if (momentPlacement is EveryXMomentsConfig) {
                    adInterval = momentPlacement.x
                }

                // A non-null result attaches ads to existing moments; otherwise placeholders are
                // inserted.
                val adInfo = AdsConfigSelector.createImaAdInfo(defaultAdsInfo)

                if (adInfo != null) {
                    // Starts one interval past the current index; with currentIndex 2, interval 3
                    // and 10 items, moments 5 and 8 get ad info. This branch runs even when
                    // currentIndex is -1, so with interval 3, ads land on 2, 5 and 8.
                    var index = currentIndex + adInterval
                    if (adInterval > 0 && index >= 0) {
                        while (index < mutableMoments.size) {
                            val adMoment = mutableMoments.getOrNull(index)
                            if (adMoment != null) {
                                adMoment.externalContentToShow =
                                    adInfo.blazeDeepCopy()
                                mutableMoments[index] = adMoment
                            }
                            index += adInterval
                        }
                    }
                } else if (adInterval > 0 && currentIndex >= 0) {
                    var placeholderIndex = 0
                    // Unlike the branch above, placeholders are inserted only once a current index
                    // exists.
                    var index = currentIndex + adInterval
                    while (index < mutableMoments.size) {
                        val placeholder = AdsConfigSelector.createCustomNativeAdRequest(
                            placeholderIndex,
                            BlazeAdRequestData(defaultAdsInfo),
                            adsPlacement,
                            isPauseButtonVisible
                        )
                        placeholderIndex++
                        mutableMoments.add(index, placeholder)
                        // Adding 1 skips the placeholder just inserted. With currentIndex 0,
                        // interval 3 and 7 moments, placeholders go in at 3 and 7, leaving three
                        // moments between them.
                        index += adInterval + 1
                    }
                }
                updatedMoments = mutableMoments
            }
            viewModel.moments = updatedMoments

            // Each item is copied and given its position in the full list, hidden placeholders
            // included, so indexInArray can differ from its position in playables.
            val mappedMoments = updatedMoments.mapIndexed { index, moment ->
                moment.copy().apply {
                    this.indexInArray = index
                }
            }
            viewModel.moments = mappedMoments

            // we want to remove any intermediary states of the playables here
            val onlyPlayableMomentsOrAdsAreRemaining = mappedMoments.filter {
                val shouldHideWhenLoadedAdPlaceholder = (it.itemType as? Playable.PlayablePlaceholder)
                    ?.placeholder?.shouldHideUntilLoaded == true
                !shouldHideWhenLoadedAdPlaceholder
            }
            // Playables holds moments, ads and the placeholders that are not hidden until they
            // load.
            viewModel.playables = onlyPlayableMomentsOrAdsAreRemaining

            // An empty result updates playables but returns before playablesState, so observers
            // keep the previous list.
            if (onlyPlayableMomentsOrAdsAreRemaining.isEmpty()) {
                return
            }

            // The moment the player was opened at is current once it comes, so the pager opens there.
            viewModel.pendingMomentId?.let { id ->
                val index = onlyPlayableMomentsOrAdsAreRemaining.indexOfFirst { it.itemId == id }
                // An id not yet in the list stays pending for a later emission.
                if (index >= 0) {
                    viewModel.currentIndex = index
                    viewModel.pendingMomentId = null
                }
            }
            // Published last, so observers see the list only after currentIndex already points at
            // the pending moment.
            viewModel.playablesState.value = onlyPlayableMomentsOrAdsAreRemaining
        }
    }
}
