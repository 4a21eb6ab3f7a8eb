/*
 * Routes player callbacks to the fragment and its MomentsPlayerViewModel, choosing the route by
 * the event code fixed at construction. invoke casts the untyped value to what each code expects:
 * a share string for 0, a PlayButtonState for 1, an ErrorInfo for 2 and a Boolean for 3. Code 4
 * and all other codes ignore the value. Codes 1, 3 and 4 do not run their work inline but start it
 * as coroutines through owner.launchInScope.
 */
package app.moments

import app.moments.analytics.trackStart
import app.moments.analytics.MomentsPlayerViewModel
import playback.ErrorInfo
import content.show.Playable
import app.player.PlayButtonState
import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleSelviNiaHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.shared.BlazeSDK

class PlayerEventDispatcher(
    private val owner: MomentsFragment,
    private val event: Int
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        when (event) {
            // A null string skips the whole branch; otherwise the view model is told playback is
            // not playing and is paused before the share chooser opens.
            0 -> {
                (value as String?)?.let {
                    val viewModel = owner.viewModel as MomentsPlayerViewModel
                    viewModel.setPlaying(false, false)
                    viewModel.onPlaybackPaused(false)
                    owner.invokeShareChooser(it)
                }
            }

            1 -> {
                // This hard cast throws if value is not a PlayButtonState, and that includes a
                // null value.
                val state = value as PlayButtonState
                @Suppress("UNCHECKED_CAST")
                owner.launchInScope(ResumeApplyItem(owner, state, null) as suspend () -> Unit)
            }

            2 -> {
                // The soft cast turns any value that is not an ErrorInfo into null, which then
                // falls to the empty null branch.
                val errorInfo = value as? ErrorInfo
                when (errorInfo) {
                    ErrorInfo.ErrorWhileFix -> {
                        val viewModel = owner.viewModel as MomentsPlayerViewModel
                        try {
                            val playable = viewModel.currentPlayable()
                            // Ad page completion is reported only for an ad item at
                            // playbackPosition 0 that has an adModel. The pixel fires only if
                            // findPixel finds one, while googleSelviNiaHandler, when present, is
                            // notified either way.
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
                            // The increment happens on every ErrorWhileFix, whatever the item
                            // type. For example, 0 becomes 1, so the ad branch above is skipped
                            // until the position is 0 again.
                            viewModel.playbackPosition++
                            trackStart(viewModel)
                        } catch (t: Throwable) {
                            BlazeSDK.globalThrowableCatcher(t, null)
                        }
                    }

                    // These ErrorInfo values are accepted and cause no action.
                    ErrorInfo.ErrorComplete,
                    ErrorInfo.ErrorNext,
                    ErrorInfo.ErrorPrevious -> Unit

                    null -> Unit
                }
            }

            3 -> {
                val flag = value as Boolean
                @Suppress("UNCHECKED_CAST")
                owner.launchInScope(StartWithFlag(owner, flag, null) as suspend () -> Unit)
            }

            4 -> {
                owner.launchInScope { PageSelectionLauncher(owner).launch() }
            }

            else -> {
                val viewModel = owner.viewModel as MomentsPlayerViewModel
                // Clears readyState before the resume is reported.
                viewModel.readyState.value = null
                viewModel.onPlaybackResumed(false)
            }
        }
    }
}
