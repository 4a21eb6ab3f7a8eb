package app.player

import playback.PlaybackState

/**
 * Events sent by the player: playback state changes, and the Java events beside it (ready, error).
 */
internal abstract class PlayerEvent {
    data class PlayerStateChanged(
        val state: PlaybackState,
    ) : PlayerEvent()
}
