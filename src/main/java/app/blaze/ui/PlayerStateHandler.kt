/*
 * Reacts to each playback state. While the player is active, it first refreshes the current page's
 * mute state. It then picks an action by the state's ordinal: ignore the state, close with an
 * assets-expiry trigger, re-prepare the current page, advance to the next video, or reload.
 */
package app.blaze.ui

import app.navigation2.HapticFeedbackHelper
import app.player.ReadyPlayerEvent
import playback.PlaybackState
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger

internal class PlayerStateHandler(private val fragment: PlayerFragment) {

    suspend operator fun invoke(state: PlaybackState) {
        val binding = fragment.binding
        // The flag is true only for STATE_BUFFERING and false for every other state.
        if (fragment.isPlayerActive()) {
            fragment.videosAdapter?.updateMuteState(
                binding.blazeVideosViewPager.currentItem,
                state == PlaybackState.STATE_BUFFERING,
            )
        }

        // Branches follow the declaration order of PlaybackState.
        when (state.ordinal) {
            0, 1, 2, 3 -> Unit

            4 -> fragment.closeWith(EventExitTrigger.ASSETS_EXPIRY)

            5, 6 -> {
                fragment.videosAdapter?.prepareHolder(binding.blazeVideosViewPager.currentItem)
            }

            7 -> {
                fragment.viewModel.exitTrigger = EventExitTrigger.VIDEO_END
                // Sets VIDEO_END as the exit trigger, then moves one page ahead without animation,
                // for example from page 3 to page 4.
                binding.blazeVideosViewPager.setCurrentItem(binding.blazeVideosViewPager.currentItem + 1, false)
            }

            8 -> {
                // If the fragment has no context, this state is ignored.
                val context = fragment.context ?: return
                if (HapticFeedbackHelper.isNetworkAvailable(context)) {
                    fragment.viewModel.reload()
                } else {
                    fragment.videosAdapter?.prepareHolder(binding.blazeVideosViewPager.currentItem)
                    val viewModel = fragment.viewModel
                    // getAndSet(false) hands over the pending resume flag and clears it, so the
                    // flag takes effect once.
                    viewModel.shouldResumePlayback.value = viewModel.pendingResume.getAndSet(false)
                    viewModel.sendEvent(ReadyPlayerEvent.instance)
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
