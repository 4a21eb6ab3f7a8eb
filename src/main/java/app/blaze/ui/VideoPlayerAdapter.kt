/*
 * Adapts a list of PlayableItem entries into player pages, binding each holder's layout, style,
 * preview image, like and share buttons, and seek bar visibility. The suspend update methods find
 * the bound holder for a page through findViewHolderAt, which waits across layout passes, and then
 * push one piece of playback state into it. Several also reach the pages before and after it
 * through scheduleHolderAction, which launches on viewScope and does a single lookup. The attached
 * RecyclerView is held only between attach and detach; while it is null, every lookup yields no
 * holder and the updates do nothing. Errors inside binding and updates go to
 * BlazeSDK.globalThrowableCatcher instead of propagating.
 */
package app.blaze.ui

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.blaze.binding.VideoPlayerBinding
import app.playback.ItemDiffCallback
import app.player.PlayButtonState
import app.playerui.setCustomImage
import app.playerui.setPlayerButtonUi
import player.AppPlayerView as AutoPlayState
import app.videos.VideosOverlayVisibilityState
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerButtonStyle
import com.ixsafen.blazesdk.style.players.videos.BlazeVideosPlayerStyle
import com.telvidor.main.R
import content.show.PlayableItem
import content.show.findMediaItem
import content.show.findSourceItem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import player.content.PlayerAvailability
import ui.window.ImmersiveModeController
import videos.player.PlaybackUiState
import kotlin.coroutines.coroutineContext

/**
 * ItemDiffCallback is cast to DiffUtil.ItemCallback<PlayableItem> for the ListAdapter constructor,
 * and this suppression covers that unchecked cast.
 */
@Suppress("UNCHECKED_CAST")
internal class VideoPlayerAdapter(
    private val listener: StoryListener,
    private val playerStyle: BlazeVideosPlayerStyle?,
    private val playerCallbacks: ImmersiveModeController?,
    private val viewScope: CoroutineScope,
) : ListAdapter<PlayableItem, BlazeVideosPlayerViewHolder>(ItemDiffCallback as DiffUtil.ItemCallback<PlayableItem>) {

    /**
     * Set in onAttachedToRecyclerView and cleared in onDetachedFromRecyclerView; every holder
     * lookup and scroll goes through it.
     */
    private var recyclerView: RecyclerView? = null

    fun scheduleHolderAction(position: Int, action: (BlazeVideosPlayerViewHolder) -> Unit) {
        // The list is read when this is called, not when the coroutine runs. A list detached in
        // between is still the one that gets queried.
        val attached = recyclerView
        viewScope.launch {
            // Only one lookup is made, with no wait for layout. If the page has no bound holder
            // yet, the action is silently dropped.
            val holder = attached?.findViewHolderForAdapterPosition(position) as? BlazeVideosPlayerViewHolder
            if (holder != null) action(holder)
        }
    }

    override fun onBindViewHolder(holder: BlazeVideosPlayerViewHolder, position: Int) {
        val binding = holder.binding
        val item = getItem(position)
        val style = playerStyle
        try {
            // The stored style is read again later by updateFullScreenButton, so it must be set on
            // every bind.
            holder.playableItem = item
            holder.style = style
            holder.applyPlayerLayout(binding, style, item)
            holder.bindStyle(style, item)
            BlazeVideosPlayerViewHolder.loadPreviewImage(binding, item)

            val likeStyle: BlazeVideosPlayerButtonStyle? = style?.buttons?.like
            val likeView = binding.videosLikeButton
            val likeState = findMediaItem(item)
            // The like state and click listener are set when a media item is found and cleared
            // otherwise. The button UI is still styled either way.
            if (likeState != null) {
                likeView.isSelected = likeState.isLiked
                likeView.setOnClickListener {
                    holder.onLikeButtonTapped(likeState, likeView, likeStyle)
                }
            } else {
                likeView.isSelected = false
                likeView.setOnClickListener(null)
            }
            likeView.setPlayerButtonUi(likeStyle, playableItemType = item.itemType)

            val shareView = binding.videosShareButton
            // Share is wired only when a source item exists and the videos player type is
            // playable; otherwise a listener left from a previous binding is cleared.
            if (findSourceItem(item) != null && PlayerAvailability.isPlayable(BlazePlayerType.VIDEOS)) {
                shareView.setOnClickListener(ControlsClickListener(holder, 3))
            } else {
                shareView.setOnClickListener(null)
            }

            val seekBar = binding.videosSeekBar
            val isVideo = item.content is PlayableItem.Content.Video
            val seekBarStyle = style?.seekBar
            val isSeekBarVisible = seekBarStyle?.isVisible
            val isSeekBarPlaying = seekBarStyle?.playingState?.isVisible
            val isSeekBarPaused = seekBarStyle?.pausedState?.isVisible
            // Each style flag is nullable and counts only when it equals true. For example, a
            // video with seekBar visible, playing hidden and paused visible gives VISIBLE. A
            // missing seekBar style or a non-video item gives GONE.
            val visibility = if (isVideo && (isSeekBarVisible == true) && (isSeekBarPlaying == true || isSeekBarPaused == true)) View.VISIBLE else View.GONE
            seekBar.visibility = visibility
            holder.setupGestures()
        } catch (e: Throwable) {
            // A throw midway leaves the holder partly bound. The remaining views keep whatever the
            // previous binding set.
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    suspend fun hidePreviewImage(position: Int) {
        try {
            val holder = findViewHolderAt(position)
            // INVISIBLE hides the image but keeps its layout space, unlike GONE.
            holder?.binding?.previewImage?.visibility = View.INVISIBLE
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BlazeVideosPlayerViewHolder {
        val layoutInflater = LayoutInflater.from(parent.context)
        // attachToRoot is false because the RecyclerView adds the item view itself.
        val root = layoutInflater.inflate(R.layout.blaze_layout_videos_player_view_holder, parent, false)
        val binding = VideoPlayerBinding.bind(root)
        return BlazeVideosPlayerViewHolder(binding, listener, playerCallbacks)
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    // Waits for layout passes until the holder at the position is bound or the coroutine is no longer active.
    suspend fun findViewHolderAt(position: Int): BlazeVideosPlayerViewHolder? {
        val rv = recyclerView
        // CancellationException is rethrown so the caller's cancellation still propagates; any
        // other error makes the result null.
        return try {
            var holder: BlazeVideosPlayerViewHolder?
            while (true) {
                holder = rv?.findViewHolderForAdapterPosition(position) as? BlazeVideosPlayerViewHolder
                // When the coroutine is cancelled, the loop exits and returns null rather than
                // waiting for another layout.
                if (!coroutineContext.isActive || holder != null) break
                rv?.awaitLayout()
                // With no list attached, awaitLayout is skipped through the safe call and this
                // break returns null immediately.
                if (rv == null) break
            }
            holder
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }

    suspend fun updatePlaybackPosition(position: Int, current: Long, total: Long) {
        try {
            findViewHolderAt(position)?.updateProgress(current, total)

            // The neighbours are reset to zero progress. For position 3 in a five-item list,
            // holders 2 and 4 get updateProgress(0, 0). Position 0 has no previous page, and the
            // last position has no next page.
            if (position > 0) scheduleHolderAction(position - 1) { holder ->
                holder.updateProgress(0L, 0L)
            }
            if (position < currentList.size - 1) scheduleHolderAction(position + 1) { holder ->
                holder.updateProgress(0L, 0L)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    suspend fun updatePlayButtonState(buttonState: PlayButtonState, position: Int) {
        try {
            findViewHolderAt(position)?.updateSeekState(buttonState)
            // Neighbours receive the same button state with isPlaying forced to false, so only the
            // current page shows as playing.
            if (position > 0) scheduleHolderAction(position - 1) { it.updateSeekState(buttonState.copy(isPlaying = false)) }
            if (position < currentList.size - 1) scheduleHolderAction(position + 1) { it.updateSeekState(buttonState.copy(isPlaying = false)) }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    suspend fun updatePlayingState(position: Int, loading: Boolean, error: Boolean) {
        try {
            findViewHolderAt(position)?.updateSkipButtons(loading, error)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    suspend fun updateLikeState(isLiked: Boolean, position: Int) {
        try {
            // The isLiked flag is passed to setSoundEnabled on the current page and, when they are
            // bound, on both neighbours.
            findViewHolderAt(position)?.setSoundEnabled(isLiked)
            if (position > 0) scheduleHolderAction(position - 1) { it.setSoundEnabled(isLiked) }
            if (position < currentList.size - 1) scheduleHolderAction(position + 1) { it.setSoundEnabled(isLiked) }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    suspend fun updateFullScreenButton(position: Int, playbackState: PlaybackUiState) {
        try {
            val holder = findViewHolderAt(position)
            if (holder != null) {
                val fullScreenView = holder.binding.videosFullScreenButton
                // The button is selected only for FULL_SCREEN_ON; every other PlaybackUiState
                // clears the selection.
                fullScreenView.isSelected = playbackState == PlaybackUiState.FULL_SCREEN_ON
                val fullScreenStyle = holder.style?.buttons?.fullScreen
                // The custom image comes from the style stored on the holder at bind time, not
                // from playerStyle directly.
                fullScreenView.setCustomImage(fullScreenStyle?.customImage)
            }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    suspend fun updateMuteState(position: Int, isMuted: Boolean) {
        try {
            // isMuted is passed unchanged to the holder's setLoading.
            findViewHolderAt(position)?.setLoading(isMuted)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    suspend fun updateVideoState(visibility: VideosOverlayVisibilityState, position: Int) {
        try {
            findViewHolderAt(position)?.applyOverlayVisibility(visibility)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    suspend fun updateAutoPlay(position: Int, autoPlay: AutoPlayState) {
        try {
            findViewHolderAt(position)?.attachPlayerView(autoPlay)
            // The same AutoPlayState object is handed to the current page and to both neighbours.
            if (position > 0) scheduleHolderAction(position - 1) { it.attachPlayerView(autoPlay) }
            if (position < currentList.size - 1) scheduleHolderAction(position + 1) { it.attachPlayerView(autoPlay) }
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }

    /**
     * Puts the list back on the page at the position (the pager's current page), scrolling there
     * smoothly or at once; with no list attached nothing happens.
     */
    fun selectPage(smoothScroll: Boolean, position: Int) {
        val attached = recyclerView ?: return
        if (smoothScroll) attached.smoothScrollToPosition(position) else attached.scrollToPosition(position)
    }

    suspend fun prepareHolder(position: Int) {
        try {
            // The holder is not used. The call only suspends until the page is bound or the
            // coroutine stops.
            findViewHolderAt(position)
        } catch (e: Throwable) {
            BlazeSDK.globalThrowableCatcher.invoke(e, null)
        }
    }
}
