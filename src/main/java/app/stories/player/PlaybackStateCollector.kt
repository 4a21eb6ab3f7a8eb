/*
 * Reacts to each PlaybackState of the current story page. It first shows the current page's
 * progress bar only while buffering. It then branches on the state's ordinal: some states are
 * ignored, one closes the stories, some reset the preview, and one fires ad-completion tracking
 * before moving forward. The last case either retries playback or, when the network is
 * unavailable, resets the preview and runs the ready-player steps at the end.
 */
package app.stories.player

import app.navigation2.HapticFeedbackHelper
import app.playback.PlayableNavigation
import app.player.ReadyPlayerEvent
import playback.PlaybackState
import app.stories.player2.StoryPlayerViewModel
import com.ixsafen.blazesdk.ads.custom_native.BlazeGoogleSelviNiaHandler
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeGoogleCustomNativeAdModel
import com.ixsafen.blazesdk.ads.custom_native.models.BlazeTrackingPixel
import com.ixsafen.blazesdk.analytics.enums.EventExitTrigger
import com.ixsafen.blazesdk.shared.BlazeSDK
import content.show.Playable
import kotlinx.coroutines.flow.FlowCollector

class PlaybackStateCollector(private val owner: StoriesPlayerView) : FlowCollector<PlaybackState> {
    override suspend fun emit(value: PlaybackState) {
        val binding = owner.binding
        // Only the page currently on screen reacts, so off-screen pages never close, navigate or
        // retry.
        if (!owner.isCurrentPage()) {
            return
        }
        val pagerAdapter = owner.pagerAdapter
        if (pagerAdapter != null) {
            pagerAdapter.setProgressBarVisible(
                binding.viewPager.currentItem,
                value === PlaybackState.STATE_BUFFERING
            )
        }
        // Branches depend on ordinal positions, so inserting or reordering PlaybackState constants
        // changes which branch runs. An ordinal outside 0 to 8 throws.
        when (value.ordinal) {
            0, 1, 2, 3 -> return
            4 -> {
                owner.closeStories(EventExitTrigger.ASSETS_EXPIRY)
                return
            }
            5, 6 -> {
                val pagerAdapter2 = owner.pagerAdapter
                if (pagerAdapter2 != null) {
                    pagerAdapter2.resetPreview(binding.viewPager.currentItem)
                }
                return
            }

            // Completion tracking runs only when the current playable is an ad and the native ad
            // has a model. The pixel and the SDK handler are each skipped when they are null.
            // Navigation forward happens for every item type.
            7 -> {
                val viewModel = owner.viewModel as StoryPlayerViewModel
                val playable = viewModel.currentPlayable()?.itemType
                if (playable is Playable.PlayableAd) {
                    val googleCustomNativeAd = viewModel.selviNia
                    val adModel: BlazeGoogleCustomNativeAdModel? = googleCustomNativeAd.adModel
                    if (adModel != null) {
                        val pixel = googleCustomNativeAd.findPixel(
                            BlazeTrackingPixel.PixelAdsEvents.AD_PAGE_COMPLETE
                        )
                        if (pixel != null) {
                            googleCustomNativeAd.firePixel(pixel)
                        }
                        val handler: BlazeGoogleSelviNiaHandler? = BlazeSDK.googleSelviNiaHandler
                        if (handler != null) {
                            handler.onAdEvent(
                                BlazeGoogleSelviNiaHandler.EventType.AD_PAGE_COMPLETE,
                                adModel
                            )
                        }
                    }
                }
                viewModel.navigate(PlayableNavigation.FORWARD)
                return
            }

            // A null context returns without any action. With the network available, playback is
            // retried and the method returns. Without it, the preview is reset and execution falls
            // through to the code after the when.
            8 -> {
                val context = owner.context
                if (context != null) {
                    if (!HapticFeedbackHelper.isNetworkAvailable(context)) {
                        val pagerAdapter3 = owner.pagerAdapter
                        if (pagerAdapter3 != null) {
                            pagerAdapter3.resetPreview(binding.viewPager.currentItem)
                        }
                    } else {
                        (owner.viewModel as StoryPlayerViewModel).retryPlayback()
                        return
                    }
                } else {
                    return
                }
            }

            else -> throw NoWhenBranchMatchedException()
        }
        // Reached only when playback failed without a network connection
        val viewModel2 = owner.viewModel as StoryPlayerViewModel
        // getAndSet hands the pendingAudio value over to audioPending and clears pendingAudio to
        // false, so a later pass reads false unless it is set again.
        viewModel2.audioPending.value = viewModel2.pendingAudio.getAndSet(false)
        viewModel2.sendEvent(ReadyPlayerEvent.instance)
    }
}
