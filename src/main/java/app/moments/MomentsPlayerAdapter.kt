/*
 * Binds playable items to moment pages in a RecyclerView and lets playback code update a page by
 * its adapter position. onBindViewHolder fills each holder from the item and the player style. The
 * suspend update methods first wait in awaitViewHolder until the position has a bound
 * MomentsViewHolder, then change its seek bar, progress bar, player view, play state, preview or
 * captions. Several of them also update the pages just before and after through runOnHolder, which
 * does not wait. All of them rely on the recyclerView field, which is set only while the adapter
 * is attached, and each sends its errors to BlazeSDK.globalThrowableCatcher.
 */
package app.moments

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.moments.analytics.MomentsPlayerViewModel
import app.blaze.binding.MomentsBinding2
import app.playback.AutoPlayState
import app.playback.ItemDiffCallback
import app.player.PlayButtonState
import playerconfig.PlayerParams
import com.ixsafen.blazesdk.delegates.models.BlazePlayerType
import com.ixsafen.blazesdk.shared.BlazeSDK
import com.ixsafen.blazesdk.style.players.moments.BlazeMomentsPlayerStyle
import com.telvidor.main.R
import content.show.PlayableItem
import content.show.findSourceItem
import content.show.findVideoItem
import moments.MomentsActionListener
import moments.MomentsViewHolder
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.coroutineContext
import player.content.PlayerAvailability

/**
 * ItemDiffCallback is cast to an item callback for PlayableItem so that ListAdapter can diff the
 * lists it is given.
 */
internal class MomentsPlayerAdapter(
    private val listener: MomentsActionListener,
    private val style: BlazeMomentsPlayerStyle?,
    private val controller: PlayerParams?,
    private val scope: CoroutineScope
) : ListAdapter<PlayableItem, RecyclerView.ViewHolder>(
    @Suppress("UNCHECKED_CAST") (ItemDiffCallback as DiffUtil.ItemCallback<PlayableItem>)
) {

    /**
     * Non-null only between onAttachedToRecyclerView and onDetachedFromRecyclerView; while it is
     * null, awaitViewHolder returns null and runOnHolder finds no holder.
     */
    private var recyclerView: RecyclerView? = null

    /**
     * Every position uses the same layout, and each holder gets the adapter's listener and player
     * params.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = MomentsBinding2.bind(
            LayoutInflater.from(parent.context).inflate(R.layout.blaze_layout_moments_player_view_holder, parent, false)
        )
        return MomentsViewHolder(binding, listener, controller)
    }

    /**
     * Holders are recycled, so binding clears state left by a previous item: it hides the
     * play/pause button and removes the container click listener. If a step throws, the error goes
     * to BlazeSDK.globalThrowableCatcher, and the views keep whatever was set before that step.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val holder = holder as MomentsViewHolder
        val binding = holder.binding
        val item = getItem(position)
        try {
            holder.item = item
            holder.style = style
            holder.applyVideoAspectRatio(binding, style, item)
            holder.applyFooterGradient(style)
            holder.bindContent(style, item)
            binding.momentsPlayPause.visibility = View.GONE
            binding.playerContainer.setOnClickListener(null)
            holder.applySeekBarStyle(style?.seekBar)
            holder.bindTexts(style, item)
            holder.bindInteraction(item.interactionModel)
            MomentsViewHolder.loadPreviewImage(binding, item)
            // The like button is bound only when the style defines a like style.
            style?.buttons?.like?.let { likeStyle -> holder.bindLikeButton(binding, item, likeStyle) }
            val shareButton = binding.momentsShareButton
            // The share listener is set only when a source exists and moments playback is
            // available; otherwise any listener left from a previous binding is cleared.
            if (item.findSourceItem() != null && PlayerAvailability.isPlayable(BlazePlayerType.MOMENTS)) {
                shareButton.setOnClickListener { holder.onShareClicked() }
            } else {
                shareButton.setOnClickListener(null)
            }
            // Seek bar visibility is decided per item and style on every bind, so a recycled
            // holder does not keep the previous item's visibility.
            binding.momentsSeekBar.isVisible = MomentsViewHolder.isSeekBarShown(style, item)
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        this.recyclerView = recyclerView
    }

    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        recyclerView.let { this.recyclerView = null }
    }

    /**
     * After the seek bar of this position is updated, captions are reset on the neighbours that
     * exist. For example, with 5 items and position 4, only position 3 is reset.
     */
    suspend fun updateSeekBar(position: Int, currentTime: Long, duration: Long) {
        try {
            val holder = awaitViewHolder(position)
            holder?.binding?.apply {
                momentsSeekBar.setDuration(duration)
                momentsSeekBar.setPosition(currentTime)
            }
            if (position > 0) {
                runOnHolder(position - 1) { it.captionsView?.reset() }
            }
            if (position < currentList.size - 1) {
                runOnHolder(position + 1) { it.captionsView?.reset() }
            }
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
        }
    }

    suspend fun setProgressVisible(position: Int, isVisible: Boolean) {
        try {
            awaitViewHolder(position)?.binding?.apply {
                momentsProgressbar.isVisible = isVisible
            }
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
        }
    }

    /**
     * Attaches the player view for the given state once the position has a bound holder; nothing
     * happens if none is found.
     */
    suspend fun bindPlayer(state: AutoPlayState, position: Int) {
        try {
            val holder = awaitViewHolder(position)
            holder?.attachPlayerView(state)
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
        }
    }

    /**
     * Shows the play state on this page and refreshes the captions button on the existing
     * neighbours at position - 1 and position + 1.
     */
    suspend fun setPlayButtonState(state: PlayButtonState, position: Int) {
        try {
            val holder = awaitViewHolder(position)
            holder?.bindPlaybackState(state)
            if (position > 0) {
                runOnHolder(position - 1) { it.updateCaptionsButton() }
            }
            if (position < currentList.size - 1) {
                runOnHolder(position + 1) { it.updateCaptionsButton() }
            }
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
        }
    }

    /**
     * Resets captions on this page at once and on its existing neighbours through runOnHolder.
     */
    suspend fun stopPlayback(position: Int) {
        try {
            val holder = awaitViewHolder(position)
            holder?.resetCaptions()
            if (position > 0) {
                runOnHolder(position - 1) { it.resetCaptions() }
            }
            if (position < currentList.size - 1) {
                runOnHolder(position + 1) { it.resetCaptions() }
            }
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
        }
    }

    /**
     * isInvisible hides the preview but keeps its layout space, so the page does not shift.
     */
    suspend fun hidePreviewImage(position: Int) {
        try {
            val holder = awaitViewHolder(position)
            holder?.binding?.previewImage?.isInvisible = true
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
        }
    }

    /**
     * Any running animation on the interaction view is cleared before the view is hidden, and then
     * the captions view is reset.
     */
    suspend fun hidePlayer(position: Int) {
        try {
            val holder = awaitViewHolder(position)
            holder?.interactionView?.run {
                clearAnimation()
                isInvisible = true
            }
            holder?.captionsView?.reset()
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
        }
    }

    /**
     * Does nothing when timeMs is 0 or no holder is found. Captions are shown only when the web
     * view is ready and the video has captions; otherwise the web view is reset. The first shown
     * update fades the view in over 250 ms and sets fadedIn, so later updates only pass the time.
     */
    suspend fun updateCaptions(position: Int, timeMs: Long) {
        try {
            val holder = awaitViewHolder(position)
            if (holder != null && timeMs != 0L) {
                holder.captionsView?.let { webView ->
                    val item = holder.item ?: return@let
                    val video = item.findVideoItem() ?: return@let
                    if (webView.readyToDisplay && video.hasCaptions()) {
                        if (!webView.fadedIn) {
                            webView.fadedIn = true
                            webView.isVisible = true
                            val anim =
                                AnimationUtils.loadAnimation(webView.getContext(), R.anim.blaze_anim_fade_in)
                            anim.duration = 250
                            webView.startAnimation(anim)
                            webView.readyToDisplay()
                        }
                        // The time goes to the page script in seconds, for example 1500 ms becomes
                        // updateCaptionsTime(1.5);
                        webView.evaluateJavascript(
                            "updateCaptionsTime(${timeMs / 1000.0});", null
                        )
                    } else {
                        webView.reset()
                    }
                }
            }
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
        }
    }

    /**
     * Refreshes the captions button on this page and its existing neighbours; it does not touch
     * the seek bar or play state.
     */
    suspend fun pausePlayer(position: Int) {
        try {
            val holder = awaitViewHolder(position)
            holder?.updateCaptionsButton()
            if (position > 0) {
                runOnHolder(position - 1) { it.updateCaptionsButton() }
            }
            if (position < currentList.size - 1) {
                runOnHolder(position + 1) { it.updateCaptionsButton() }
            }
        } catch (error: Throwable) {
            BlazeSDK.globalThrowableCatcher(error, null)
        }
    }

    // Runs the action on the holder bound at the index, using the list attached at call time.
    private fun runOnHolder(
        index: Int,
        action: (MomentsViewHolder) -> Unit
    ) {
        // The list is captured at call time, so the launched coroutine uses that list even if the
        // adapter is detached first. The lookup does not wait for layout: if the index has no
        // bound holder yet, the action is skipped.
        val recyclerView = recyclerView
        scope.launch {
            val holder = recyclerView?.findViewHolderForAdapterPosition(index) as? MomentsViewHolder
            if (holder != null) action(holder)
        }
    }

    // Waits for layout passes until a holder is bound at the position or the coroutine is no longer active.
    suspend fun awaitViewHolder(position: Int): MomentsViewHolder? {
        // Returns null immediately when no list is attached.
        val recyclerView = recyclerView ?: return null
        return try {
            while (true) {
                val holder = recyclerView.findViewHolderForAdapterPosition(position) as? MomentsViewHolder
                // The position is looked up again after each layout pass. Once the coroutine is no
                // longer active, the current result is returned, even if it is null, instead of
                // waiting again.
                if (coroutineContext.isActive && holder == null) recyclerView.awaitLayout()
                else return holder
            }
            @Suppress("UNREACHABLE_CODE")
            null
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            null
        }
    }
}

/** A share tap goes to the player that shows the page (its view model shares the current moment). */
private fun MomentsViewHolder.onShareClicked() {
    ((listener as? MomentsFragment)?.viewModel as? MomentsPlayerViewModel)?.onShareClicked()
}

/** Suspends until the list's next layout pass. */
internal suspend fun RecyclerView.awaitLayout() = suspendCancellableCoroutine<Unit> { cont ->
    val onLayout = object : View.OnLayoutChangeListener {
        // The listener removes itself on the first layout change, so the continuation is resumed
        // only once.
        override fun onLayoutChange(v: View, l: Int, t: Int, r: Int, b: Int, ol: Int, ot: Int, or: Int, ob: Int) {
            removeOnLayoutChangeListener(this)
            cont.resumeWith(Result.success(Unit))
        }
    }
    addOnLayoutChangeListener(onLayout)
    // The removal is posted to the view's queue because the cancellation handler may run off the
    // UI thread, and posting runs it on that thread.
    cont.invokeOnCancellation { post { removeOnLayoutChangeListener(onLayout) } }
}
