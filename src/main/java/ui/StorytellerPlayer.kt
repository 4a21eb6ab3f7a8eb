// ui.StorytellerPlayer: the stories kit's one media player, shared by the page and clip view
// models (inner layer, not in the tree). It hands on to a Media3 player and reports its state as
// flows: the playback state (Player.STATE_*), whether it plays and whether the video is ready.
package ui

import androidx.media3.common.Player
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map

class StorytellerPlayer(private val player: Player) {
    private val state = MutableStateFlow(player.playbackState)
    private val playing = MutableStateFlow(player.isPlaying)

    init {
        player.addListener(object : Player.Listener {
            override fun onPlaybackStateChanged(playbackState: Int) {
                state.value = playbackState
            }

            override fun onIsPlayingChanged(isPlaying: Boolean) {
                playing.value = isPlaying
            }
        })
    }

    /** The player's state, one of Player.STATE_IDLE, _BUFFERING, _READY and _ENDED. */
    val playbackState: StateFlow<Int> = state.asStateFlow()

    val isPlaying: StateFlow<Boolean> = playing.asStateFlow()

    val isVideoReady = state.map { it == Player.STATE_READY }

    /** The position in the current media, in milliseconds. */
    val currentPosition: Long
        get() = player.currentPosition

    fun getPlayerState(): StateFlow<Int> = playbackState

    fun stop() {
        player.stop()
    }

    /** Makes [uri] the player's media, from its start. */
    fun setSource(uri: android.net.Uri) {
        player.setMediaItem(androidx.media3.common.MediaItem.fromUri(uri))
        player.prepare()
    }

    fun play() = player.play()

    fun pause() = player.pause()
}
