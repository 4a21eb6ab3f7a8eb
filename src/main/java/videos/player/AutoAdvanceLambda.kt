/*
 * After waiting the double-tap timeout, hides a shown overlay while keeping the call to action, or
 * shows a hidden overlay with logging on.
 */
package videos.player

import kotlinx.coroutines.delay
import videos.player.VideoPlayerViewModel.Action

@JvmSynthetic
internal suspend fun VideoPlayerViewModel.autoAdvance() {
    delay(doubleTapTimeout)
    sendAction(
        if (overlayState.value.shouldShowOverlay) {
            Action.ForceHideOverlay(
                shouldShowCta = true,
                shouldShowSeekbar = false
            )
        } else {
            Action.ShowOverlay(shouldLogAction = true)
        }
    )
}
