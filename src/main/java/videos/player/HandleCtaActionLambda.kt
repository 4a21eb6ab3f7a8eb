/*
 * Applies overlay actions to the shared overlayState flow and the CTA state, and keeps at most one
 * pending dismiss or update job in ctaDismissJob. Each action first cancels that job. Hiding and
 * scheduling start a new job on the IO scope. Showing runs on the main scope, may log a
 * CTA_VISIBLE event, and sends ScheduleOverlayUpdate once playback is ready, so the delayed state
 * update runs later.
 */
package videos.player

import app.utils.safeViewModelScopeIO
import app.utils.safeViewModelScopeMain
import app.videos.VideosOverlayVisibilityState
import com.ixsafen.blazesdk.analytics.enums.EventActionName
import content.show.Playable
import videos.player.VideoPlayerViewModel.Action

/**
 * handles overlay and CTA visibility actions
 */
@JvmSynthetic
internal suspend fun VideoPlayerViewModel.handleCtaAction(action: Action) {
    ctaDismissJob?.cancel()
    when (action) {
        is Action.ForceHideOverlay -> {
            ctaDismissJob?.cancel()
            ctaDismissJob = safeViewModelScopeIO {
                // Retries until the overlay state is swapped from the snapshot just read, so a
                // concurrent change is not overwritten; the CTA state is set again on each try.
                while (true) {
                    val snapshot = overlayState.value
                    setCtaState(
                        if (action.shouldShowCta) CtaVisibility.CTA_VISIBLE else CtaVisibility.CTA_DISMISSED
                    )
                    if (overlayState.compareAndSet(
                            snapshot,
                            VideosOverlayVisibilityState(
                                false,
                                action.shouldShowCta,
                                action.shouldShowSeekbar
                            )
                        )
                    ) break
                }
                scheduleCtaDismiss(currentPlayable())
            }
        }
        is Action.ShowOverlay -> {
            safeViewModelScopeMain {
                // Logs only when the CTA goes from unset or dismissed to visible, so showing an
                // already visible CTA does not log it again.
                if (action.shouldLogAction && hasCta() && (ctaState == null || ctaState == CtaVisibility.CTA_DISMISSED)) {
                    val itemType = currentPlayable()?.itemType
                    if (itemType is Playable.PlayableVideo) {
                        val videosPlayerProps = createVideosPlayerProps(
                            itemType,
                            positionMs = currentPlayheadPosition
                        )
                        sendVideoEvent(EventActionName.CTA_VISIBLE, videosPlayerProps)
                    }
                }
                while (true) {
                    val snapshot = overlayState.value
                    setCtaState(CtaVisibility.CTA_VISIBLE)
                    if (overlayState.compareAndSet(snapshot, VideosOverlayVisibilityState(true, true, true))) break
                }
                // With no player, or playback not yet ready, no delayed update is scheduled and
                // the overlay stays shown.
                player?.let {
                    if (it.isPlaybackReady()) {
                        sendAction(ScheduleOverlayUpdate)
                    }
                }
            }
        }
        // An ad started: the overlay, the call to action and the seek bar show as they first did.
        Action.ResetOverlay -> overlayState.value = VideosOverlayVisibilityState(true, true, true)
        is ScheduleOverlayUpdate -> {
            ctaDismissJob?.cancel()
            ctaDismissJob = safeViewModelScopeIO {
                delayedStateUpdate()
            }
        }
    }
}
