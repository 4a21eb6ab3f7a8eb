/*
 * Feeds each controller event to its handler; collectLatest cancels a still-running handler once a
 * newer event arrives.
 */
package videos.player

import kotlinx.coroutines.flow.collectLatest

internal class CollectStateAction(
    private val controller: VideoPlayerViewModel,
) {
    suspend operator fun invoke() {
        controller.eventFlow.collectLatest { event ->
            controller.handleEvent(event)
        }
    }
}
