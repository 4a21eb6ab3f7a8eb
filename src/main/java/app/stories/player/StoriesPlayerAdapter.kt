/*
 * Binds each story group (a BlazePlaylist) to a story player holder, and lets the player drive
 * those holders by adapter position. On bind it picks the playable to show, applies the style,
 * banner ad and share action, then binds the holder. The suspend methods find the holder at an
 * index through findViewHolder, which waits for layout until that holder exists. Most of them also
 * reach the two neighbouring holders through withHolderAt, which does not wait. The attached
 * RecyclerView is kept in a field between attach and detach, and most failures go to
 * BlazeSDK.globalThrowableCatcher.
 */
package app.stories.player

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.actions.shouldRenderBackground
import app.blaze.ui.awaitLayout
import app.playback.AutoPlayState
import app.blaze.binding.StoryPlayerBinding
import app.navigation2.AnimationHelper
import app.playback.HeaderDiffCallback
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.stories.BlazeStoryPlayerStyle
import com.telvidor.main.R
import content.show.BlazePlaylist
import content.show.Playable
import content.show.PlayableItem
import content.show.findSourceItem
import content.show.findVideoItem
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import player.content.PlayerAvailability

class StoriesPlayerAdapter(
    private val listener: StoryListener,
    private val playerStyle: BlazeStoryPlayerStyle?,
    private val viewScope: CoroutineScope,
) : ListAdapter<BlazePlaylist, StoryPlayerViewHolder>(
    HeaderDiffCallback.instance
) {

    /**
     * Set only between attach and detach. While it is null, findViewHolder returns null and
     * withHolderAt's block never runs.
     */
    private var recyclerView: RecyclerView? = null

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = null
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StoryPlayerViewHolder {
        val inflater = LayoutInflater.from(parent.context)

        val v = inflater.inflate(
            R.layout.blaze_layout_stories_player_view_holder,
            parent,
            false
        )
        val binding = StoryPlayerBinding.bind(v)

        // apply headerGradient
        playerStyle?.let { style ->
            if (style.headerGradient.isVisible) {
                // The gradient is applied once, when the holder is created, not on each bind. This
                // is enough because playerStyle is fixed for the adapter's lifetime, so a reused
                // holder already has the right gradient.
                AnimationHelper.applyGradient(
                    binding.storyHeaderGradient,
                    listOf(
                        style.headerGradient.startColor,
                        style.headerGradient.startColor,
                        style.headerGradient.endColor
                    )
                )
            }
        }

        return StoryPlayerViewHolder(
            binding = binding,
            listener = listener
        )
    }

    override fun onBindViewHolder(holder: StoryPlayerViewHolder, position: Int) {
        val binding = holder.binding
        val playlist = getItem(position)

        // Any exception while binding goes to the global catcher instead of crashing the list. The
        // holder then keeps whatever was set before the failing step.
        runCatching {
            holder.storyGroup = playlist
            holder.playerStyle = playerStyle
            AnimationHelper.resetImage(binding.previewImage)
            // This resumes the group at the playable that was last playing. If that is null and
            // playables is empty, first() throws, and runCatching catches it.
            val playable = playlist.lastPlayingPlayable ?: playlist.playables.first()

            playerStyle?.let { holder.applyPlayerStyle(binding, it) }

            holder.showBannerAd(playlist.bannerAdInfo)

            // The share listener is set only when there is a source item and the stories player is
            // available; otherwise any earlier listener from a reused holder is cleared.
            if (playable.findSourceItem() != null && PlayerAvailability.isPlayable(BlazePlayerType.STORIES)) {
                binding.storyShare.setOnClickListener {
                    listener.onShare(holder)
                }
            } else {
                binding.storyShare.setOnClickListener(null)
            }

            // Segments are always rebuilt here, because a recycled holder may still show the
            // progress segments of a different group.
            holder.bind(playable, shouldInvalidateSegments = true)
            holder.applyAspectRatio()
        }.onFailure {
            (BlazeSDK.globalThrowableCatcher)(it, null)
        }
    }

    // region player

    // Looks the holder up and, while the coroutine is active, waits for layout passes until it appears.
    suspend fun findViewHolder(index: Int): StoryPlayerViewHolder? = runCatching {
        // Returns null while the adapter is detached; any exception during lookup but a
        // cancellation is also turned into null.
        val recyclerView = recyclerView ?: return null

        // This is null when the position has not been laid out yet, for example just after a list
        // update or a scroll. The loop waits one layout pass at a time. If the index never
        // appears, the loop suspends until the coroutine is cancelled and then returns null.
        var result = recyclerView.findViewHolderForAdapterPosition(index) as? StoryPlayerViewHolder
        while (coroutineContext.isActive && result == null) {
            recyclerView.awaitLayout()
            result = (recyclerView.findViewHolderForAdapterPosition(index) as? StoryPlayerViewHolder)
        }
        result
    }.getOrElse { if (it is CancellationException) throw it else null }

    /**
     * The RecyclerView is captured before launching, and the caller does not wait for the block.
     * There is no layout wait, so a neighbour that is not laid out is skipped. Exceptions inside
     * the block are raised in viewScope and are not caught by the caller's runCatching.
     */
    private fun withHolderAt(index: Int, block: (StoryPlayerViewHolder) -> Unit) {
        val recyclerView = recyclerView
        viewScope.launch {
            (recyclerView?.findViewHolderForAdapterPosition(index) as? StoryPlayerViewHolder)?.let(block)
        }
    }

    /**
     * Suspends until the holder at index is laid out, then attaches the player view to it.
     */
    suspend fun setStory(autoPlayState: AutoPlayState, index: Int) {
        runCatching {
            findViewHolder(index)?.attachPlayerView(autoPlayState)
        }.getOrElse { BlazeSDK.globalThrowableCatcher(it, null) }
    }

    suspend fun setProgressBarVisible(index: Int, visible: Boolean) {
        runCatching {
            findViewHolder(index)?.apply {
                binding.storiesProgressBar.isVisible = visible
            }
        }.getOrElse { BlazeSDK.globalThrowableCatcher(it, null) }
    }

    suspend fun resetPreview(index: Int) {
        runCatching {
            findViewHolder(index)?.apply {
                htmlInteractionView.run {
                    clearAnimation()
                    visibility = View.INVISIBLE
                }
                interactionView?.reset()
            }
        }.getOrElse { BlazeSDK.globalThrowableCatcher(it, null) }
    }

    suspend fun hidePreviewImage(index: Int) {
        runCatching {
            findViewHolder(index)?.apply {
                binding.previewImage.isGone = true
            }
        }.getOrElse { BlazeSDK.globalThrowableCatcher(it, null) }
    }

    /**
     * Unlike the other methods, this one is not wrapped in runCatching, so exceptions reach the
     * caller. Controls fade in over 200 ms and out over 400 ms. The CTA up icon needs both a
     * visible CTA and a rendered background. The banner fades only when it has children and the
     * item is neither an ad nor a placeholder.
     */
    suspend fun setControlsVisible(index: Int, visible: Boolean) {
        findViewHolder(index)?.apply {
            binding.apply {
                // This return leaves setControlsVisible itself, not just the apply block, when
                // nothing is bound.
                val item = currentStory ?: return
                val hasCtaUI = item.cta?.visible() == true
                val hasBanner =
                    adBannerViewContainer.childCount > 0 && item.itemType !is Playable.PlayableAd && item.itemType !is Playable.PlayablePlaceholder
                val duration = if (visible) 200L else 400L
                AnimationHelper.fade(storyHeader, visible, duration)
                if (hasCtaUI && item.cta?.shouldRenderBackground == true) {
                    AnimationHelper.fade(storyCtaUpIcon, visible, duration)
                }
                if (hasCtaUI) {
                    AnimationHelper.fade(storyCta, visible, duration)
                }
                if (hasBanner) {
                    AnimationHelper.fade(adBannerViewContainer, visible, duration)
                }
                storyPrevNextArea.isVisible = visible
            }
        }
    }

    /**
     * Resets the player at index and at its neighbours. The bounds checks skip missing neighbours.
     * For example, with 3 items and index 2, holders 2 and 1 are reset.
     */
    suspend fun releasePlayer(index: Int) {
        runCatching {
            findViewHolder(index)?.resetPlayer()
            if (index > 0) {
                withHolderAt(index - 1) {
                    it.resetPlayer()
                }
            }
            if (index < itemCount - 1) {
                withHolderAt(index + 1) {
                    it.resetPlayer()
                }
            }
        }.getOrElse { BlazeSDK.globalThrowableCatcher(it, null) }
    }

    /**
     * The interaction view is reset on the current holder and on both neighbours, so a neighbour
     * scrolled into view starts clean.
     */
    suspend fun pausePlayback(index: Int) {
        runCatching {
            findViewHolder(index)?.resetInteractionView()
            if (index > 0) {
                withHolderAt(index - 1) {
                    it.resetInteractionView()
                }
            }
            if (index < itemCount - 1) {
                withHolderAt(index + 1) {
                    it.resetInteractionView()
                }
            }
        }.getOrElse { BlazeSDK.globalThrowableCatcher(it, null) }
    }

    /**
     * The autoPlay flag is passed straight through as the muted state for the current holder and
     * its neighbours.
     */
    suspend fun setAutoplay(autoPlay: Boolean, index: Int) {
        runCatching {
            findViewHolder(index)?.setMuted(autoPlay)
            if (index > 0) {
                withHolderAt(index - 1) {
                    it.setMuted(autoPlay)
                }
            }
            if (index < itemCount - 1) {
                withHolderAt(index + 1) {
                    it.setMuted(autoPlay)
                }
            }
        }.getOrElse { BlazeSDK.globalThrowableCatcher(it, null) }
    }

    /**
     * Rebinds only when the item id differs from the holder's current story. Segments are rebuilt
     * when nothing was bound or when countSegments differs. For example, going from 3 segments to
     * 3 segments keeps the existing bars.
     */
    suspend fun updatePlayable(index: Int, playable: PlayableItem) {
        runCatching {
            findViewHolder(index)?.apply {
                val currentStory = currentStory
                if (currentStory?.itemId != playable.itemId) {
                    bind(
                        playable,
                        shouldInvalidateSegments = currentStory == null || countSegments(playable) != countSegments(
                            currentStory
                        )
                    )
                }
            }
        }.getOrElse { BlazeSDK.globalThrowableCatcher(it, null) }
    }

    /**
     * Real progress goes to the current holder. Each existing neighbour gets 0 and 0, which clears
     * any progress it showed earlier.
     */
    suspend fun updateProgress(index: Int, currentPosition: Long, duration: Long) {
        runCatching {
            findViewHolder(index)?.onPlaybackProgress(currentPosition, duration)

            if (index > 0) {
                withHolderAt(index - 1) {
                    it.onPlaybackProgress(0L, 0L)
                }
            }
            if (index < itemCount - 1) {
                withHolderAt(index + 1) {
                    it.onPlaybackProgress(0L, 0L)
                }
            }
        }.getOrElse { BlazeSDK.globalThrowableCatcher(it, null) }
    }

    /**
     * Position 0 is skipped, leaving the captions view as it is. Nothing happens when there is no
     * interaction view or no video item.
     */
    suspend fun updateCaptions(index: Int, currentPosition: Long) {
        runCatching {
            findViewHolder(index)?.apply {
                if (currentPosition == 0L) {
                    return@apply
                }

                interactionView?.apply {
                    currentStory?.findVideoItem()?.let {
                        // The fadedIn flag makes the fade-in run only once. After that, each call
                        // just pushes the time, with the position divided by 1000 (2500 becomes
                        // 2.5). If the view is not ready or the video has no captions, the view is
                        // reset instead.
                        if (readyToDisplay && it.hasCaptions()) {
                            if (!fadedIn) {
                                fadedIn = true
                                isVisible = true
                                val animation = AnimationUtils.loadAnimation(context, R.anim.blaze_anim_fade_in)
                                animation.duration = 250L
                                startAnimation(animation)
                            }
                            evaluateJavascript("updateCaptionsTime(${currentPosition / 1000.0});", null)
                        } else {
                            reset()
                        }
                    }
                }
            }
        }.getOrElse { BlazeSDK.globalThrowableCatcher(it, null) }
    }

    // endregion player
}
