package videos.player

import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.update

internal class DelayedStateUpdateAction(
    private val controller: VideoPlayerViewModel,
) {
    suspend operator fun invoke() {
        // Waits the seek threshold before clearing the flags and pushing the current item.
        delay(controller.seekThresholdMs)
        // Clears the first and third flags, the second one keeps its value.
        controller.ctaVisibilityFlow.update { it.copy(false, it.component2(), false) }
        val updatedState = controller.currentItem()
        controller.updateItem(updatedState)
    }
}
