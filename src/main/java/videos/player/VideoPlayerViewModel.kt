/*
 * Runs a video player screen on top of BaseMomentsViewModel by turning the repository's stored
 * videos into playable items, placing ads among them and publishing the visible ones as the
 * playables state. In init it starts collectors for the player state, for repository updates to
 * this player's playlist (each new list goes to setVideos), for playback progress (which saves the
 * playhead and marks finished videos read) and for app pauses and returns. User taps, seeks and ad
 * or playback changes become Action values on a state flow the screen collects, and most of them
 * also send an analytics event for the current video. The CTA dismiss job and the overlay hide job
 * are shared by several handlers, which cancel them before they do their own work. Clearing the
 * model cancels both jobs and may drop the stored videos and notify the host's delegate.
 */
package videos.player

import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.analytics.enums.BlazeAnalyticsOrientation
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.analytics.enums.EventStartTrigger
import com.ixsafen.blazesdk.analytics.enums.VideoSeekDirection
import com.ixsafen.blazesdk.analytics.enums.VideoSeekType
import com.ixsafen.blazesdk.app_configurations.models.ads.AdsConfig
import com.ixsafen.blazesdk.app_configurations.models.ads.FixedAdsFrequency
import com.ixsafen.blazesdk.app_configurations.models.ads.FixedPercentagesConfig
import com.ixsafen.blazesdk.database.BlazeDatabase
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.extentions.blazeDeepCopy
import com.ixsafen.blazesdk.features.videos.models.local.VideoViewed
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import com.ixsafen.blazesdk.prefetch.models.BlazeCachingLevel
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerCtaStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import app.config2.AppConfigRepository
import app.selvinia.AdsConfigSelector
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.filterNot
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import content.show.Playable.PlayablePlaceholder
import content.show.Playable.PlayableVideo
import content.show.PlayableItem
import content.show.loadPlaceholder
import playback.PlaybackState
import app.player.BaseMomentsViewModel
import app.player.ErrorPlayerEvent
import app.player.PlayerEvent
import app.player.ReadyPlayerEvent
import app.broadcast.BlazePlayerDelegate
import com.ixsafen.blazesdk.delegates.BlazePlayerSourceDelegate
import app.video.datasource.VideoRepository
import sharing.ShareTextHelper
import app.videos.VideosOverlayVisibilityState
import app.videos.toUiModels
import app.utils.safeViewModelScopeIO
import app.utils.safeViewModelScopeMain
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Inherited members such as currentPlayable, playables, playablesState, basePrepareMediaFor and
 * sendVideoEvent carry the player state that every handler here reads.
 */
internal class VideoPlayerViewModel : BaseMomentsViewModel() {

    /**
     * The repository object itself, shared by all players, so its cachedVideos also holds lists
     * stored under other playlist ids.
     */
    val videoCache: VideoRepository = VideoRepository
    var isAutoPlayEnabled: Boolean = false
    /**
     * Starts at -1, meaning no item. playItem changes it only to an index found in playables, and
     * setVideos uses it as the first index that gets an ad.
     */
    var currentIndex: Int = -1
    var currentVideoId: String? = null
    var items: List<PlayableItem> = emptyList()
    var startTrigger: EventStartTrigger? = null
    var exitTrigger: EventExitTrigger? = null

    /** Offline: whether playback resumes once the page is ready again, taken from [pendingResume]. */
    val shouldResumePlayback = MutableStateFlow<Boolean?>(false)
    val pendingResume = AtomicBoolean(false)

    /** Whether the current video shows full screen; its button turns it over. */
    val ctaStateFlow = MutableStateFlow<PlaybackUiState?>(PlaybackUiState.FULL_SCREEN_OFF)

    /** The full-screen button's taps, each with the state it was tapped in; the screen switches it over. */
    val ctaVisibilityFlowCopy = kotlinx.coroutines.flow.MutableSharedFlow<PlaybackUiState?>(extraBufferCapacity = 1)
    /**
     * Ten seconds in ms. The backward amount on the next line is the same.
     */
    val skipForwardMillis = 10000L
    val skipBackwardMillis = 10000L
    var seekType: VideoSeekType? = null
    var seekDirection: VideoSeekDirection? = null
    /**
     * Zero means no single tap is waiting. Each skip method clears the other direction's time, so
     * alternating forward and backward taps never count as a double tap.
     */
    var lastForwardTapTime = 0L
    var lastBackwardTapTime = 0L
    var orientation: BlazeAnalyticsOrientation? = null
    var previousOrientation: BlazeAnalyticsOrientation? = null
    /**
     * The last position saved for the current video. onPlaybackProgress compares each new position
     * against it using a 5 second window.
     */
    var lastPlayheadPosition = 0L
    /**
     * Taken from the global caching level when the model is created. preloadUpcomingAds reads it.
     */
    var cachingLevel: BlazeCachingLevel = BlazeSDK.cachingLevel
    var playerStyle: BlazeVideosPlayerStyle? = null
    /**
     * Set through setCtaState, which ignores the call when there is no visible CTA. The no-CTA
     * path in scheduleCtaDismiss writes it directly for that reason.
     */
    var ctaState: CtaVisibility? = null
        private set
    /**
     * A state flow, so it keeps only the latest action and skips a value equal to the current one.
     * Two equal ShowOverlay actions in a row are seen once.
     */
    private val _actions = MutableStateFlow<Action?>(null)
    val actions = _actions
    /**
     * Overlay, CTA and seek bar all start as shown.
     */
    private val _overlayState = MutableStateFlow(VideosOverlayVisibilityState(true, true, true))
    val overlayState = _overlayState

    // Two taps within this window count as a double tap.
    val doubleTapTimeout = 300L
    /**
     * The pending ShowOverlay after a single skip tap. Skips and seek starts cancel it.
     */
    var overlayHideJob: Job? = null
    val overlayHideDelay = 2000L
    /**
     * The running scheduleCtaDismiss. playItem replaces it, and play/pause and skip taps cancel
     * it, which stops the delay before the CTA is hidden.
     */
    var ctaDismissJob: Job? = null

    /** How the videos' ads are placed, as the player was opened. */
    var adsConfigType: BlazeVideosAdsConfigType = BlazeVideosAdsConfigType.FIRST_AVAILABLE_ADS_CONFIG

    /** Whether the player's stored videos are dropped when it closes (for a data source it owns). */
    var clearDataOnExit: Boolean = false

    /** The videos that [setVideos] last placed the items and their ads on. */
    @Volatile
    private var placedVideos: List<VideoModel> = emptyList()

    /**
     * The videos the repository stores under the player's playlist, when they are others than the
     * placed ones: a change made to the stored videos themselves (watch progress, read, like) is no new list.
     */
    val videosFlow: Flow<List<VideoModel>>
        get() = videoCache.videoUpdates.filter { it == playlistId() }.map { videoCache.getCachedVideos(it) }
            .filterNot { new -> new.size == placedVideos.size && new.indices.all { new[it] === placedVideos[it] } }

    /** The entry the player's videos are stored under: the player's id. */
    fun playlistId(): String = playerId()

    /**
     * The same id as playlistId. onCleared removes the stored videos under it.
     */
    fun dataSourceId(): String = playlistId()

    /** A player opened from a widget shows the widget's videos; one opened alone owns its own. */
    fun isDataSourceOwner(): Boolean = widgetId == null

    /** The host's delegate for the player's source, if it gave one. */
    val playerDelegate: BlazePlayerSourceDelegate?
        get() = BlazePlayerDelegate.delegateOf(playerId())

    /** How long the current item has played: its position. */
    fun playbackTime(): Long = getCurrentPosition()

    /** The actions sent to the player ([sendAction]), as they come. */
    val eventFlow: Flow<Action>
        get() = actions.filterNotNull()

    /** An action's effect on the overlay and the call to action ([handleCtaAction]). */
    suspend fun handleEvent(action: Action) = handleCtaAction(action)

    /** The overlay's auto-hide, [overlayHideDelay] after it was shown. */
    suspend fun delayedStateUpdate() = DelayedStateUpdateAction(this)()

    /**
     * The collectors run independently. setVideos runs only after the repository emits this
     * playlist's id, and it reads adsConfigType as it is at each emission.
     */
    init {
        safeViewModelScopeIO { CollectStateAction(this@VideoPlayerViewModel)() }
        safeViewModelScopeIO { videosFlow.collect { videos -> setVideos(videos, adsConfigType) } }
        // Each value is a pair of position and duration in ms.
        safeViewModelScopeIO { playbackProgress.collect { onPlaybackProgress(it) } }
        // The app's pauses and returns pause and resume the player, on the player's thread.
        safeViewModelScopeMain { StartCollectionAction(this@VideoPlayerViewModel)() }
    }

    var previousIndex: Int = -1

    /**
     * Without a visible CTA the state is simply marked dismissed. Without a CTA style, or with no
     * visibility or AlwaysVisible, the CTA stays and nothing changes. With
     * VisibleAfterOverlayHidden the state becomes scheduled, the coroutine waits that many ms, and
     * the CTA is then hidden. The CTA_DISMISSED event is sent only when the item passed in is
     * still current, but the overlay hides the CTA either way.
     */
    suspend fun scheduleCtaDismiss(item: PlayableItem?) {
        if (!hasCta()) {
            ctaState = CtaVisibility.CTA_DISMISSED
            return
        }
        val cta = playerStyle?.cta ?: return
        val visibility = cta.visibility
        val dismissDelay = when (visibility) {
            null, BlazeVideosPlayerCtaStyle.BlazeCTAVisibility.AlwaysVisible -> return
            is BlazeVideosPlayerCtaStyle.BlazeCTAVisibility.VisibleAfterOverlayHidden -> {
                setCtaState(CtaVisibility.CTA_SCHEDULED_TO_DISMISS)
                visibility.milliseconds
            }
        }
        // Cancelling ctaDismissJob ends the coroutine here, so neither the event nor the overlay
        // change happens.
        delay(dismissDelay)
        if (item == currentPlayable()) {
            val content = currentPlayable()?.itemType
            if (content is PlayableVideo) {
                sendVideoEvent(
                    EventActionName.CTA_DISMISSED,
                    createVideosPlayerProps(content, positionMs = currentPlayheadPosition)
                )
            }
        }
        // The update lambda can run again if another writer changes the state at the same time.
        // setCtaState gives the same result on a repeat, so running it twice does no harm.
        _overlayState.update {
            setCtaState(CtaVisibility.CTA_DISMISSED)
            it.copy(shouldShowCta = false)
        }
    }

    /**
     * Persists the playhead while a video plays and marks it as viewed once it reaches its duration.
     *
     * @param progress The current position and the duration of the video.
     */
    suspend fun onPlaybackProgress(progress: Pair<Long, Long>) {
        // Only videos are tracked, and positions reported while a seek is in progress are ignored.
        val content = currentPlayable()?.itemType
        if (content !is PlayableVideo) {
            return
        }
        if (isSeeking) {
            return
        }
        val position = progress.first
        val duration = progress.second
        // The position is saved only once it moved more than 5 seconds away from the last saved one.
        val movedFarEnough = !(lastPlayheadPosition < position + 5000L && lastPlayheadPosition > position - 5000L)
        // Either the duration is not known yet (below 1) or the end has not been reached, so only
        // the playhead is saved. Otherwise the video counts as finished.
        if (duration < 1L || duration > position) {
            if (movedFarEnough) {
                lastPlayheadPosition = position
                videoCache.savePlayheadPosition(content.video.id, position)
            }
            return
        }
        // Once finished, this runs on every later tick that still reports a position at or past
        // the duration.
        lastPlayheadPosition = position
        val videoId = content.video.id
        try {
            // The video is marked read in every stored list that holds it, and every list's id is
            // emitted whether or not it held the video. Because the change is made on the same
            // objects, videosFlow's identity check drops it, so setVideos does not run again.
            for ((key, videos) in videoCache.cachedVideos.entries) {
                videos.firstOrNull { it.id == videoId }?.isRead = true
                videoCache.videoUpdates.tryEmit(key)
            }
            val viewedCount = BlazeDatabase.instance()?.getVideosViewedDao()?.countById(videoId)
            // A viewed row is inserted only when the count is exactly 0. When the database or its
            // DAO is absent, nothing is inserted.
            if (viewedCount != null && viewedCount == 0) {
                BlazeDatabase.instance()?.getVideosViewedDao()?.insert(VideoViewed(videoId, false, 0.0f, true))
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
        // Outside the try, so watch progress is saved as 0 even when marking the video read
        // failed.
        videoCache.saveWatchProgress(videoId, 0.0f)
    }

    /**
     * Recording placedVideos first lets videosFlow treat a later emission of these same objects as
     * no new list.
     */
    fun setVideos(videos: List<VideoModel>, adsConfigType: BlazeVideosAdsConfigType) {
        placedVideos = videos
        var allItems: List<PlayableItem> = videos.toUiModels()
        val startIndex = currentIndex
        playerStyle?.buttons?.exit?.isVisibleForAds
        val placements = AppConfigRepository.appConfiguration?.adsConfiguration?.adsConfigs?.filterIsInstance<AdsConfig.Videos>()
        // The selector picks the app configuration's video ads placement for the given type. With
        // none chosen, the items get no ads.
        val placement = AdsConfigSelector.selectVideosAdsConfig(adsConfigType, placements)
        if (placement != null) {
            var interval = when (val frequency = placement.sequenceConfig) {
                is FixedAdsFrequency -> frequency.interval
                // Ads at percentages of a video's duration place none among the items.
                is FixedPercentagesConfig -> 0
            }
            val withAds = allItems.toMutableList()
            // The first item's ad info may override the interval of the app configuration.
            val firstAdsConfiguration = allItems.firstOrNull()?.defaultAdsInfo?.adsConfiguration
            if (firstAdsConfiguration != null) {
                val override = AdsConfigSelector.selectVideosAdsConfig(
                    adsConfigType,
                    firstAdsConfiguration.adsConfigs.filterIsInstance<AdsConfig.Videos>()
                )
                val overrideFrequency = override?.sequenceConfig
                if (overrideFrequency is FixedAdsFrequency) {
                    interval = overrideFrequency.interval
                }
            }
            if (interval > 0) {
                // The loop starts at currentIndex and steps by interval. With interval 3 and
                // currentIndex -1, index -1 yields no item, and ads go on items 2, 5 and 8. With
                // currentIndex 1 and interval 4 over 10 items, they go on items 1, 5 and 9.
                var index = startIndex
                while (index < withAds.size) {
                    val item = withAds.getOrNull(index)
                    // An item's own ad info takes precedence over its default ad info. Each chosen
                    // item gets its own deep copy of the ad data.
                    val adInfo = item?.adInfo ?: item?.defaultAdsInfo
                    val adData = AdsConfigSelector.createImaAdInfo(adInfo)
                    if (adData != null && item != null) {
                        item.externalContentToShow = adData.blazeDeepCopy()
                    }
                    if (item != null) {
                        withAds[index] = item
                    }
                    index += interval
                }
            }
            allItems = withAds
        }
        items = allItems
        // Each item is copied with its position in the full list, hidden placeholders included.
        val indexedItems = allItems.mapIndexed { index, item ->
            val copy = item.copy(index = index)
            copy
        }
        items = indexedItems
        // Placeholders flagged to stay hidden until loaded are left out of the visible playables.
        val visibleItems = indexedItems.filter {
            val content = it.itemType
            !(content is PlayablePlaceholder && content.placeholder.shouldHideUntilLoaded)
        }
        playables = visibleItems
        // With nothing visible, playables is emptied but the previously published playables state
        // is left as it was.
        if (visibleItems.isEmpty()) {
            return
        }
        playablesState.value = visibleItems
    }

    /**
     * Returns without effect when index is outside playables or its item is missing from items.
     */
    fun preloadUpcomingAds(index: Int) {
        val preloadCount = cachingLevel.d
        val item = playables.getOrNull(index) ?: return
        // index counts visible playables, while items also holds hidden placeholders. For example,
        // with a hidden placeholder at items[2], playables[2] is items[3], so the position is
        // looked up by itemId.
        val position = items.indexOfFirst { it.itemId == item.itemId }.takeIf { it >= 0 } ?: return
        for (upcoming in android.support.v4.media.session.b_2.R(position, preloadCount + 1, items)) {
            val content = upcoming.itemType
            // Only placeholder items are loaded. All other items are skipped.
            val ad = (if (content is PlayablePlaceholder) content.placeholder else null) ?: continue
            val onAdLoaded = { loaded: PlayableItem? ->
                onAdPlaceholderLoaded(upcoming, loaded)
                if (upcoming == currentPlayable() && loaded != null) {
                    // The loaded item is played only when the placeholder is still the current
                    // item at load time.
                    playItem(loaded)
                }
            }
            // Loading is started on the main thread.
            BlazeSDK.dispatchOnMain { loadPlaceholder(ad, onAdLoaded) }
        }
    }

    /**
     * The overlay is shown first. LIKE or UNLIKE is chosen from video.isLiked as read here, while
     * the repository update runs on its own IO coroutine.
     */
    fun onLikeClicked(video: VideoModel) {
        try {
            sendAction(Action.ShowOverlay(shouldLogAction = true))
            safeViewModelScopeIO { videoCache.updateLikeState(video) }
            if (video.isLiked) {
                val content = currentPlayable()?.itemType
                if (content is PlayableVideo) {
                    sendVideoEvent(
                        EventActionName.LIKE,
                        createVideosPlayerProps(content, positionMs = currentPlayheadPosition)
                    )
                }
            } else {
                val content = currentPlayable()?.itemType
                if (content is PlayableVideo) {
                    sendVideoEvent(
                        EventActionName.UNLIKE,
                        createVideosPlayerProps(content, positionMs = currentPlayheadPosition)
                    )
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    fun setCtaState(state: CtaVisibility) {
        if (hasCta()) {
            ctaState = state
        }
    }

    /**
     * Each action is emitted from a new IO coroutine rather than on the caller's thread.
     */
    fun sendAction(action: Action) {
        safeViewModelScopeIO { _actions.emit(action) }
    }

    /**
     * Cancelling the dismiss job keeps the CTA on screen. The event is sent before setPlaying is
     * called.
     */
    fun onPlayPauseClicked(isPlaying: Boolean) {
        sendAction(Action.ShowOverlay(shouldLogAction = true))
        ctaDismissJob?.cancel()
        try {
            if (isPlaying) {
                val content = currentPlayable()?.itemType
                if (content is PlayableVideo) {
                    sendVideoEvent(
                        EventActionName.PLAYBACK_PLAY,
                        createVideosPlayerProps(content, positionMs = currentPlayheadPosition)
                    )
                }
            } else {
                val content = currentPlayable()?.itemType
                if (content is PlayableVideo) {
                    sendVideoEvent(
                        EventActionName.PLAYBACK_PAUSE,
                        createVideosPlayerProps(content, positionMs = currentPlayheadPosition)
                    )
                }
            }
            setPlaying(isPlaying)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    fun onAudioToggled(isMuted: Boolean) {
        try {
            setMuted(isMuted)
            // The event is sent only when the requested state matches the mute state read after
            // setMuted.
            if (isMuted == this.isMuted.value) {
                val content = currentPlayable()?.itemType
                if (content is PlayableVideo) {
                    sendVideoEvent(
                        EventActionName.AUDIO,
                        createVideosPlayerProps(content, positionMs = currentPlayheadPosition)
                    )
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /** Back online: the current item is prepared again. */
    fun reload() {
        currentPlayable()?.let { playItem(it) }
    }

    /**
     * Playing the current item again re-prepares it with no start position and no end or start
     * tracking, which is how reload works. A different item ends tracking for the previous one,
     * resumes a video from lastViewedMs, starts tracking and restarts the CTA dismiss timer.
     */
    fun playItem(playableItem: PlayableItem) {
        try {
            if (playableItem == currentPlayable()) {
                basePrepareMediaFor(playableItem)
                return
            }
            if (currentPlayable() != null) {
                trackVideoEnd()
            }
            // An item that is not in playables leaves currentIndex unchanged but is still
            // prepared.
            val newIndex = playables.indexOf(playableItem)
            if (newIndex >= 0) {
                currentIndex = newIndex
            }
            setCtaState(CtaVisibility.CTA_DISMISSED)
            val content = playableItem.itemType
            val startPosition = if (content is PlayableVideo) {
                content.video.lastViewedMs.toLong()
            } else {
                null
            }
            basePrepareMediaFor(playableItem, startPosition = startPosition)
            trackVideoStart(true)
            ctaDismissJob?.cancel()
            // The item is captured when the job starts, so after the delay scheduleCtaDismiss can
            // tell whether another item took its place.
            ctaDismissJob = safeViewModelScopeIO { scheduleCtaDismiss(currentPlayable()) }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * True only when the current item has a CTA that reports itself visible. setCtaState and
     * scheduleCtaDismiss both rely on this.
     */
    fun hasCta(): Boolean {
        val cta = currentPlayable()?.cta
        return cta != null && cta.visible()
    }

    /**
     * The share event is sent before the text is built. Blank share text is not passed on.
     */
    fun shareVideo() {
        sendAction(Action.ShowOverlay(shouldLogAction = true))
        try {
            val content = currentPlayable()?.itemType
            if (content is PlayableVideo) {
                sendVideoEvent(
                    EventActionName.SHARE_CLICK,
                    createVideosPlayerProps(content, positionMs = currentPlayheadPosition)
                )
            }
            val item = currentPlayable()
            if (item != null) {
                val link = ShareTextHelper.buildShareText(item)
                if (!link.isBlank()) {
                    shareEvent.trySend(link)
                }
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * The first tap records its time and schedules ShowOverlay for 300 ms later. A second tap
     * within 300 ms cancels that pending job, runs the double-tap action and clears the time so
     * that a third tap starts a new pair. For example, taps at 1000 and 1250 are 250 ms apart, so
     * they count as a double tap. Before the first tap the stored time is 0, so the gap is far
     * above the timeout.
     */
    fun skipBackward() {
        val now = System.currentTimeMillis()
        val lastTap = lastBackwardTapTime
        val onDoubleTap = DoubleTapBackwardAction(this)
        ctaDismissJob?.cancel()
        overlayHideJob?.cancel()
        if (now - lastTap <= doubleTapTimeout) {
            onDoubleTap()
            lastBackwardTapTime = 0L
            return
        }
        lastBackwardTapTime = now
        lastForwardTapTime = 0L
        overlayHideJob = safeViewModelScopeIO {
            delay(doubleTapTimeout)
            sendAction(Action.ShowOverlay(shouldLogAction = true))
        }
    }

    /**
     * Works like skipBackward but uses the forward tap time and the forward double-tap action.
     */
    fun skipForward() {
        val now = System.currentTimeMillis()
        val lastTap = lastForwardTapTime
        val onDoubleTap = DoubleTapForwardAction(this)
        ctaDismissJob?.cancel()
        overlayHideJob?.cancel()
        if (now - lastTap <= doubleTapTimeout) {
            onDoubleTap()
            lastForwardTapTime = 0L
            return
        }
        lastForwardTapTime = now
        lastBackwardTapTime = 0L
        overlayHideJob = safeViewModelScopeIO {
            delay(doubleTapTimeout)
            sendAction(Action.ShowOverlay(shouldLogAction = true))
        }
    }

    /**
     * The stored videos are removed only when this player owns them (no widget) and
     * clearDataOnExit is set. The host is notified only when it registered a delegate for this
     * player.
     */
    override fun onCleared() {
        super.onCleared()
        overlayHideJob?.cancel()
        overlayHideJob = null
        ctaDismissJob?.cancel()
        ctaDismissJob = null
        if (isDataSourceOwner() && clearDataOnExit) {
            val sourceId = dataSourceId()
            videoCache.removeDataSource(sourceId)
        }
        if (playerDelegate != null) {
            BlazePlayerDelegate.onPlayerDismissed(BlazePlayerType.VIDEOS, playerId())
        }
    }

    /** The seek bar's scrub: the current video moved to [position], in ms. */
    fun seekTo(position: Long) {
        player?.seekTo(position)
    }

    /** Where the current video is, in ms (null with no player). */
    fun currentPlaybackPosition(): Long? = player?.player?.currentPosition

    /**
     * The overlay hides everything but the seek bar, and a pending ShowOverlay is cancelled so
     * that it cannot reappear mid-scrub.
     */
    override fun onSeekStart(position: Long) {
        overlayHideJob?.cancel()
        sendAction(Action.ForceHideOverlay(shouldShowCta = false, shouldShowSeekbar = true))
        super.onSeekStart(position)
    }

    /**
     * The seek start and end positions are read after the base call. A positive difference counts
     * as FORWARD, while zero or negative counts as BACKWARD. For example, 30000 to 20000 gives
     * -10000 and BACKWARD. If either position is missing, the direction is null.
     */
    override fun onSeekEnd(position: Long, isFromUserInput: Boolean) {
        super.onSeekEnd(position, isFromUserInput)
        sendAction(Action.ShowOverlay(shouldLogAction = false))
        seekType = VideoSeekType.SEEK_BAR
        val diff = seekStartPosition?.let { start -> seekEndPosition?.let { it - start } }
        seekDirection = if (diff != null) {
            if (diff > 0L) VideoSeekDirection.FORWARD else VideoSeekDirection.BACKWARD
        } else {
            null
        }
        trackSeek()
    }

    /**
     * The end of the video shows no overlay. Other state changes, errors and ready events bring it
     * back.
     */
    override fun onPlaybackStopped(reason: PlayerEvent) {
        when (reason) {
            is PlayerEvent.PlayerStateChanged -> if (reason.state == PlaybackState.STATE_ENDED) return
            is ErrorPlayerEvent, is ReadyPlayerEvent -> Unit
        }
        safeViewModelScopeIO { _actions.emit(Action.ShowOverlay(shouldLogAction = false)) }
    }

    /**
     * The event is sent only when a pause was forced, and it carries no playhead position.
     */
    override fun onForcedPause(isForcedPause: Boolean) {
        super.onForcedPause(isForcedPause)
        if (isForcedPause) {
            val content = currentPlayable()?.itemType
            if (content is PlayableVideo) {
                sendVideoEvent(
                    EventActionName.FORCED_PLAYBACK_PAUSE,
                    createVideosPlayerProps(content)
                )
            }
        }
    }

    /**
     * The event is sent only when a play was forced, and it carries no playhead position.
     */
    override fun onForcedPlay(isForcedPlay: Boolean) {
        super.onForcedPlay(isForcedPlay)
        if (isForcedPlay) {
            val content = currentPlayable()?.itemType
            if (content is PlayableVideo) {
                sendVideoEvent(
                    EventActionName.FORCED_PLAYBACK_PLAY,
                    createVideosPlayerProps(content)
                )
            }
        }
    }

    /**
     * Only the start of an ad resets the overlay. The end of an ad leaves it as it is.
     */
    override fun onAdsStateChanged(isAdPlaying: Boolean) {
        if (!isAdPlaying) {
            return
        }
        sendAction(Action.ResetOverlay)
    }

    /**
     * The actions the screen collects from actions. Data classes and an object, so an equal action
     * sent twice in a row reaches the screen once.
     */
    sealed class Action {

        /**
         * Hides the overlay while choosing whether the CTA and the seek bar stay visible.
         */
        data class ForceHideOverlay(
            val shouldShowCta: Boolean,
            val shouldShowSeekbar: Boolean
        ) : Action()

        /**
         * shouldLogAction tells the collector whether showing the overlay is logged. Seek ends and
         * playback stops pass false.
         */
        data class ShowOverlay(val shouldLogAction: Boolean) : Action()

        /** An ad started: the overlay goes back to its first look. */
        object ResetOverlay : Action()
    }
}
