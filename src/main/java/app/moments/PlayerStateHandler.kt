/*
 * Reacts to one PlaybackState for the fragment's current ViewPager page. It first sets the
 * progress indicator, visible only while buffering. It then branches on the state's ordinal: it
 * reports ad page completion, exits the player, hides the current player, or acts on network
 * availability. Several ordinals cause no action.
 */
package app.moments

import app.moments.analytics.MomentsPlayerViewModel
import app.navigation2.HapticFeedbackHelper
import app.player.ReadyPlayerEvent
import playback.PlaybackState
import content.show.Playable
import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleSelviNiaHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.shared.BlazeSDK

class PlayerStateHandler(
    private val owner: MomentsFragment
) {

    suspend fun handle(state: PlaybackState) {
        val binding = owner.binding

        // The progress update needs shouldPlay() and an adapter, but the ordinal branches below
        // run in every case.
        if (owner.shouldPlay()) {
            val adapter = owner.playerAdapter
            if (adapter != null) {
                val currentItem = binding.viewPager.currentItem
                // The flag is recomputed for each state, so any state other than buffering hides
                // an indicator shown earlier.
                adapter.setProgressVisible(currentItem, state == PlaybackState.STATE_BUFFERING)
            }
        }

        // Branches follow the declaration order of PlaybackState.
        when (state.ordinal) {
            // These ordinals need no handling here.
            0, 1, 2, 7 -> Unit
            3 -> {
                val viewModel = owner.viewModel as MomentsPlayerViewModel
                val playable = viewModel.currentPlayable()
                // Follows the same ad page completion rule as PlayerEventDispatcher: an ad item,
                // playbackPosition 0 and a non-null adModel. Unlike that class, this path does not
                // increment playbackPosition.
                if (playable?.itemType is Playable.PlayableAd) {
                    val playbackPosition = viewModel.playbackPosition
                    if (playbackPosition == 0) {
                        val controller = viewModel.adsController
                        val adModel = controller.adModel
                        if (adModel != null) {
                            val pixel =
                                controller.findPixel(BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_COMPLETE)
                            if (pixel != null) {
                                controller.firePixel(pixel)
                            }
                            BlazeSDK.googleSelviNiaHandler
                                ?.onAdEvent(
                                    BlazeGoogleSelviNiaHandler.EventType.AD_PAGE_COMPLETE,
                                    adModel
                                )
                        }
                    }
                }
            }

            4 -> {
                owner.exitPlayer(EventExitTrigger.ASSETS_EXPIRY)
            }

            5 -> {
                // With no adapter, nothing is hidden.
                owner.playerAdapter?.hidePlayer(binding.viewPager.currentItem)
            }

            6 -> {
                owner.playerAdapter?.hidePlayer(binding.viewPager.currentItem)
            }

            8 -> {
                val context = owner.context
                // When context is null, the whole branch is skipped.
                if (context != null) {
                    // Without a network, the current player is hidden. readyState then takes
                    // pendingReady's previous value while getAndSet(false) clears it, and a
                    // ReadyPlayerEvent is sent. With a network, the view model is stopped instead.
                    if (!HapticFeedbackHelper.isNetworkAvailable(context)) {
                        owner.playerAdapter?.hidePlayer(binding.viewPager.currentItem)

                        val viewModel = owner.viewModel as MomentsPlayerViewModel
                        viewModel.readyState.value = viewModel.pendingReady.getAndSet(false)
                        viewModel.sendEvent(ReadyPlayerEvent.instance)
                    } else {
                        val viewModel = owner.viewModel as MomentsPlayerViewModel
                        viewModel.onStop()
                    }
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
    }
}
