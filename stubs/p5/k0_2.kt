// p5.k0_2: androidx.media3.common.Player.Listener, under the name the decompiled code uses. The
// decompiled listeners override its callbacks under their minified names; each real callback hands
// on to its minified one: L onIsPlayingChanged, u onRenderedFirstFrame, e onPlayWhenReadyChanged
// (reason first), B onMediaItemTransition, h onPlaybackStateChanged, i onPlayerError.
package p5

import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player

interface k0_2 : Player.Listener {
    fun L(isPlaying: Boolean) {}
    fun u() {}
    fun e(reason: Int, playWhenReady: Boolean) {}
    fun B(mediaItem: MediaItem?, reason: Int) {}
    fun h(state: Int) {}
    fun i(error: PlaybackException) {}

    override fun onIsPlayingChanged(isPlaying: Boolean) = L(isPlaying)
    override fun onRenderedFirstFrame() = u()
    override fun onPlayWhenReadyChanged(playWhenReady: Boolean, reason: Int) = e(reason, playWhenReady)
    override fun onMediaItemTransition(mediaItem: MediaItem?, reason: Int) = B(mediaItem, reason)
    override fun onPlaybackStateChanged(playbackState: Int) = h(playbackState)
    override fun onPlayerError(error: PlaybackException) = i(error)
}
