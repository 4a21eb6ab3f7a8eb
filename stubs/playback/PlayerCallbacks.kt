// playback.PlayerCallbacks: androidx.media3.common.Player.Listener, under the name the decompiled
// code uses; onPlayerStateChanged is its onPlaybackStateChanged under the name the code overrides.
package playback

import androidx.media3.common.Player

interface PlayerCallbacks : Player.Listener {
    fun onPlayerStateChanged(state: Int) {}

    override fun onPlaybackStateChanged(playbackState: Int) = onPlayerStateChanged(playbackState)
}
