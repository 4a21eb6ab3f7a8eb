/*
 * After a seek, shows the overlay with logging and marks the current playable read. For videos it
 * stores the playable's list index in the video cache.
 */
package videos.player

import content.show.Playable

internal class SeekStateUpdateAction(private val controller: VideoPlayerViewModel) {
    suspend operator fun invoke() {
        val currentState = controller.currentPlayable() ?: return
        controller.sendAction(VideoPlayerViewModel.Action.ShowOverlay(shouldLogAction = true))

        currentState.isRead = true
        if (currentState.itemType is Playable.PlayableVideo) {
            val index = controller.playables.indexOf(controller.currentPlayable())
            controller.videoCache.updateIndex(
                playerId = controller.playerId(),
                index = index.takeIf { it >= 0 }
            )
        }
    }
}
