package app.player

import playback.PlaybackState

/**
 * Events sent by the player, currently only playback state changes.
 */
internal sealed class PlayerEvent {
    data class PlayerStateChanged(
        val state: PlaybackState,
    ) : PlayerEvent()
}
