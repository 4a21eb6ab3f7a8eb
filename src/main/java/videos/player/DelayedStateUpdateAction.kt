package videos.player

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class DelayedStateUpdateAction(
    private val controller: VideoPlayerViewModel,
) {
    suspend operator fun invoke() {
        // Waits the overlay's hide delay before clearing the flags; the current item's call to
        // action then gets its own dismissal.
        delay(controller.overlayHideDelay)
        // Clears the first and third flags, the second one keeps its value.
        controller.overlayState.update { it.copy(false, it.component2(), false) }
        val updatedState = controller.currentPlayable()
        controller.scheduleCtaDismiss(updatedState)
    }
}
