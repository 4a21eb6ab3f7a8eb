package app.brightcove.player

import app.refresh.UiState

/**
 * A state update of the player screen that puts the given content in place of the video.
 */
class Action(val content: Content) : (UiState) -> UiState {
    override fun invoke(state: UiState): UiState = when (content) {
        Content.Error -> (state as BrightcoveVideoPlayerState).copy(error = true)
    }
}
