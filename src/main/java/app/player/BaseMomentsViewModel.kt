package app.player

import androidx.lifecycle.ViewModel
import androidx.media3.common.MediaItem
import app.broadcast.FirstFrameForwarder
import app.broadcast.PlaybackStateForwarder2
import app.broadcast.PlayerErrorForwarder
import app.broadcast.PlayerHolder
import app.broadcast.PlayingChangedForwarder
import app.broadcast.ProgressPoller
import app.utils.safeViewModelScopeIO
import app.video.config.VideoConfig
import blaze.player.VideoManagerFactory
import blaze.player.VideoType
import com.ixsafen.blazesdk.analytics.enums.WidgetType
import com.ixsafen.blazesdk.analytics.models.AnalyticsEvent
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.ContentPlaceholder
import content.show.Playable
import content.show.PlayableItem
import externalcontent.BlazeExternalContentToShow
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.map
import playback.ErrorInfo
import playback.PlaybackState
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.roundToLong

/**
 * The players' common view model (stories, moments, videos): the items to play, the one that is
 * current, the media player that plays it (built by the [VideoManagerFactory] that the player's
 * view hands in), its state, progress, sound and seeking, and the playback state that the host
 * app's pause and resume of the running player change. Each player's view model extends it, sends
 * its own analytics from the hooks ([onForcedPause], [onPlaybackStopped], [onSeekEnd] ...) and
 * hands its events to [trackEvent].
 */
abstract class BaseMomentsViewModel : ViewModel() {

    /** True while playback is held paused; the player's view sets it back on resume. */
    var isPlaybackPaused: Boolean = false

    /** The id of the source (widget, entry point, container) that opened the player. */
    var broadcasterId: String? = null

    /** The widget that opened the player (none for entry points and containers), for analytics. */
    var widgetId: String? = null
    var widgetType: WidgetType? = null

    /** The host's page the player was opened from, for analytics. */
    var referringPage: String? = null

    /** False when the host turned the kit's analytics off for this player. */
    var isTrackingEnabled: Boolean = true

    /** Builds the media player; the player's view hands in its own. */
    var playerFactory: VideoManagerFactory? = null

    /** The media player, built on the first item that needs it and released with the view model. */
    var player: PlayerHolder? = null
        private set

    /** All items, in order, as the player's pager shows them. */
    var playables: List<PlayableItem> = emptyList()

    /** The items the pager shows; an empty list is not published. */
    val playablesState = MutableStateFlow<List<PlayableItem>>(emptyList())

    /** What the player shows: nothing chosen yet, an item to lay out, an item ready to play. */
    internal val playerState = MutableStateFlow<PlayerState>(PlayerState.Initial(null))

    val playbackState = MutableStateFlow<PlaybackState?>(null)

    /** Every state the player reports, in order, for the pages' state collectors. */
    val playbackStateFlow: Flow<PlaybackState>
        get() = playerEvents.filterIsInstance<PlayerEvent.PlayerStateChanged>().map { it.state }

    /** Position and duration of the current item, in milliseconds. */
    val playbackProgress = MutableStateFlow(0L to 0L)

    /** The progress's sink as the players' progress callback ([EffectHandler], kind 0) feeds it. */
    val progress = PlayerProgress(playbackProgress)

    /** The player's events: state changes (the end of an item among them), ready, errors. */
    internal val playerEvents = MutableSharedFlow<PlayerEvent>(extraBufferCapacity = 16)

    /** Whether the first-time slide shows: buffering until decided, then idle (shown) or stopped. */
    internal val firstTimeSlideState = MutableStateFlow<PlayerAction>(BufferingPlayerState.instance)

    /** Whether the current item's first video frame shows, so its page's preview image can go. */
    val visibilityFlow = MutableStateFlow(false)

    val isMuted = MutableStateFlow(false)

    /** While true, the player's overlay takes every tap so that the views under it get none. */
    val isUserInteractionBlocked = MutableStateFlow(false)

    /** Whether the user turned captions on (null until the player's settings are read). */
    var captionsEnabled: Boolean? = null

    /** Text for the system's share sheet. */
    val shareEvent = Channel<String>(Channel.BUFFERED)

    /** The ads placed on items (their externalContentToShow), for the player's screen to show before the item plays. */
    val externalContent = Channel<BlazeExternalContentToShow>(Channel.BUFFERED)

    var isSeeking: Boolean = false
        private set
    var seekStartPosition: Long? = null
    var seekEndPosition: Long? = null

    /** The player's retries of the current item; a start of playing resets it. */
    var retryCount: Int = 0

    /** Set once an item has started playing. */
    val hasPlayed = AtomicBoolean(false)

    /** The media item transitions of the video items, as the player's event handler passes them on. */
    val errorEvents = MutableSharedFlow<ErrorInfo>(extraBufferCapacity = 16)

    private var current: PlayableItem? = null
    private var itemJobs: List<Job> = emptyList()

    /** The broadcaster id that the kit's delegate knows this player by (empty when none). */
    fun playerId(): String = broadcasterId.orEmpty()

    fun currentPlayable(): PlayableItem? = current

    /** The current item's position, in milliseconds. */
    val currentPlayheadPosition: Long
        get() = getCurrentPosition()

    fun getCurrentPosition(): Long = if (current?.content is PlayableItem.Content.Image) {
        playbackProgress.value.first
    } else {
        player?.player?.currentPosition ?: 0L
    }

    /** How much of the current item was played, in percent (0 to 100). */
    fun progressPercent(): Int {
        val (position, duration) = playbackProgress.value
        return if (duration > 0L) (position * 100 / duration).toInt().coerceIn(0, 100) else 0
    }

    /**
     * Makes [item] the current one and starts it: a video from [startPosition] (or its start) on
     * the media player, an image for its duration. Items without media (ads still loading,
     * placeholders) only become current. An ad placed on the item and not shown yet is handed to
     * the screen first, the item held paused until the screen resumes it.
     */
    fun basePrepareMediaFor(item: PlayableItem, startPosition: Long? = null) {
        try {
            current = item
            item.externalContentToShow?.takeIf { it.shouldShow && !it.didShow }?.let {
                it.didShow = true
                isPlaybackPaused = true
                externalContent.trySend(it)
            }
            itemJobs.forEach { it.cancel() }
            visibilityFlow.value = false
            playbackProgress.value = 0L to 0L
            playerState.value = PlayerState.ReadyToPrepareUIFor(item, startPosition ?: 0L)
            when (val content = item.content) {
                is PlayableItem.Content.Video -> prepareVideo(item, content, startPosition ?: 0L)
                is PlayableItem.Content.Image -> prepareImage(content)
                is ContentPlaceholder -> Unit
            }
            playerState.value = PlayerState.ReadyToPlay(item)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher(e, null)
        }
    }

    private fun prepareVideo(item: PlayableItem, content: PlayableItem.Content.Video, startPosition: Long) {
        val holder = player ?: playerFactory?.createPlayer(
            VideoConfig(if (item.itemType is Playable.PlayableVideo) VideoType.LONG_VIDEO else VideoType.SHORTS, false)
        )?.also { player = it } ?: return
        with(holder.player) {
            holder.stateForwarder?.let { removeListener(it) }
            holder.playingChangedForwarder?.let { removeListener(it) }
            holder.firstFrameForwarder?.let { removeListener(it) }
            holder.errorForwarder?.let { removeListener(it) }
            holder.stateForwarder = PlaybackStateForwarder2(item, holder) { onPlaybackStateChanged(it) }.also { addListener(it) }
            // The player's playing changes and errors go to its event handler.
            holder.playingChangedForwarder = PlayingChangedForwarder(item, holder, PlayerEventHandler(this@BaseMomentsViewModel, 0)).also { addListener(it) }
            holder.errorForwarder = PlayerErrorForwarder(item, holder, PlayerEventHandler(this@BaseMomentsViewModel, 2)).also { addListener(it) }
            holder.firstFrameForwarder = FirstFrameForwarder(item, holder) {
                visibilityFlow.value = true
                playerEvents.tryEmit(ReadyPlayerEvent.instance)
            }.also { addListener(it) }
            setMediaItem(MediaItem.Builder().setMediaId(item.itemId).setUri(content.urlString).build(), startPosition)
            volume = if (isMuted.value) 0f else 1f
            prepare()
            playWhenReady = !isPlaybackPaused
        }
        holder.progressJob?.cancel()
        holder.progressJob = safeViewModelScopeIO {
            val onProgress = EffectHandler(0, this@BaseMomentsViewModel)
            ProgressPoller(holder, item) { position, duration -> onProgress(position, duration) }.poll()
        }
    }

    // An image plays for its duration (seconds), its progress counted every 10 ms; then it ends.
    private fun prepareImage(content: PlayableItem.Content.Image) {
        player?.player?.pause()
        val duration = (content.duration * 1000).roundToLong()
        itemJobs = listOf(safeViewModelScopeIO {
            var position = 0L
            while (position < duration) {
                delay(10)
                if (!isPlaybackPaused) position += 10
                playbackProgress.value = position to duration
            }
            onPlaybackStateChanged(PlaybackState.STATE_ENDED)
        })
    }

    private fun onPlaybackStateChanged(state: PlaybackState) {
        playbackState.value = state
        val event = PlayerEvent.PlayerStateChanged(state)
        playerEvents.tryEmit(event)
        if (state == PlaybackState.STATE_ENDED) {
            onPlaybackStopped(event)
            // The item's end, at which the pages move on.
            onPlaybackStateChanged(PlaybackState.STATE_MEDIA_ITEM_PLAYBACK_ENDED)
        }
    }

    internal fun sendEvent(event: PlayerEvent) {
        playerEvents.tryEmit(event)
    }

    internal fun updatePlayingState(isPlaying: Boolean) {
        if (!isPlaying && playbackState.value == PlaybackState.STATE_READY) {
            onPlaybackStopped(PlayerEvent.PlayerStateChanged(PlaybackState.STATE_READY))
        }
    }

    /** Mutes or unmutes the media player; the state is kept for the next items. */
    fun setMuted(muted: Boolean) {
        isMuted.value = muted
        player?.player?.volume = if (muted) 0f else 1f
    }

    /** Pauses or resumes the current item for the user ([onPlaybackPaused]/[onPlaybackResumed]). */
    fun setPlaying(playing: Boolean, isUserTriggered: Boolean = true) {
        isPlaybackPaused = !playing
        player?.player?.playWhenReady = playing
        if (playing) onPlaybackResumed(isUserTriggered) else onPlaybackPaused(isUserTriggered)
    }

    /** Moves the current item by [deltaMs] (back when negative), within the item. */
    fun seekBy(deltaMs: Long) {
        val holder = player ?: return
        val duration = holder.player.duration.takeIf { it > 0L } ?: Long.MAX_VALUE
        val from = holder.player.currentPosition
        onSeekStart(from)
        holder.seekTo((from + deltaMs).coerceIn(0L, duration))
        onSeekEnd(holder.player.currentPosition, isFromUserInput = true)
    }

    open fun onSeekStart(position: Long) {
        isSeeking = true
        seekStartPosition = position
        seekEndPosition = null
    }

    open fun onSeekEnd(position: Long, isFromUserInput: Boolean) {
        isSeeking = false
        seekEndPosition = position
    }

    /** A loaded ad takes the place of its placeholder; a failed one removes it. */
    fun onAdPlaceholderLoaded(placeholder: PlayableItem, loaded: PlayableItem?) {
        val index = playables.indexOf(placeholder).takeIf { it >= 0 } ?: return
        playables = playables.toMutableList().also { if (loaded != null) it[index] = loaded else it.removeAt(index) }
        if (playables.isNotEmpty()) playablesState.value = playables
    }

    /** Hands one of the player's analytics events on, unless the host turned tracking off. */
    fun trackEvent(event: AnalyticsEvent) {
        if (!isTrackingEnabled) return
        analyticsEvents.tryEmit(event)
    }

    /** Pauses the running player for the host app. [onForcedPause] is told whether this changed
     * anything, so a second pause in a row sends no second event. */
    fun forcePausePlayer() {
        player?.player?.playWhenReady = false
        onForcedPause(!isPlaybackPaused)
    }

    /** Resumes the player that the host app paused; told to [onForcedPlay] as for the pause. */
    fun forceResumePlayer() {
        player?.player?.playWhenReady = true
        onForcedPlay(isPlaybackPaused)
    }

    open fun onForcedPause(isForcedPause: Boolean) {
        isPlaybackPaused = true
    }

    open fun onForcedPlay(isForcedPlay: Boolean) {
        isPlaybackPaused = false
    }

    open fun onPlaybackPaused(isUserTriggered: Boolean) {}

    open fun onPlaybackResumed(isUserTriggered: Boolean) {}

    /** Playback stopped: the item ended or the player paused while ready. */
    internal open fun onPlaybackStopped(reason: PlayerEvent) {}

    open fun onAdsStateChanged(isAdPlaying: Boolean) {}

    /** The player's view is no longer visible. */
    open fun onStop() {
        player?.player?.pause()
    }

    override fun onCleared() {
        itemJobs.forEach { it.cancel() }
        player?.let {
            it.progressJob?.cancel()
            it.stateJob?.cancel()
            it.player.release()
        }
        player = null
        shareEvent.close()
    }

    companion object {
        /** The players' analytics events, for the kit's analytics to send on. */
        @JvmField
        val analyticsEvents = MutableSharedFlow<AnalyticsEvent>(extraBufferCapacity = 64)
    }
}
