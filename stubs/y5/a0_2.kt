// y5.a0_2: androidx.media3.exoplayer's ExoPlayerImpl (the player that ExoPlayer.Builder builds),
// under the name the decompiled code uses. It hands every call on to the built player; the
// minified members the code calls: u currentPosition, P playWhenReady, U stop, J release,
// n clearMediaItems, I prepare, i seek in the current item, a0 the application-thread check,
// o the media sources of media items, N setMediaSources, l_2 the listeners (a adds one), Q
// setRepeatMode, N (the flag) pauseAtEndOfMediaItems, k.x the internal player's handler, whose
// message 23 sets pausing at the end of items.
package y5

import android.os.Handler
import android.os.Looper
import androidx.media3.common.C
import androidx.media3.common.MediaItem
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.MediaSource

class a0_2(
    private val player: ExoPlayer,
    private val mediaSourceFactory: MediaSource.Factory,
) : ExoPlayer by player {

    val l_2 = Listeners()

    var N = false

    val k = Internal()

    inner class Internal {
        val x = HandlerWrapper()
    }

    inner class HandlerWrapper {
        val a = Handler(player.applicationLooper) { message ->
            if (message.what == 23) player.pauseAtEndOfMediaItems = message.arg1 != 0
            true
        }
    }

    fun Q(repeatMode: Int) {
        player.repeatMode = repeatMode
    }

    inner class Listeners {
        fun a(listener: Player.Listener) = player.addListener(listener)
    }

    fun u(): Long = player.currentPosition

    fun P(playWhenReady: Boolean) {
        player.playWhenReady = playWhenReady
    }

    fun U() = player.stop()

    fun J() = player.release()

    fun n() = player.clearMediaItems()

    fun I() = player.prepare()

    fun i(seekCommand: Int, positionMs: Long) = player.seekTo(positionMs)

    fun a0() = check(Looper.myLooper() == player.applicationLooper) {
        "Player is accessed on the wrong thread"
    }

    fun o(mediaItems: List<MediaItem>): List<MediaSource> =
        mediaItems.map { mediaSourceFactory.createMediaSource(it) }

    fun N(mediaSources: List<MediaSource>, startIndex: Int, startPositionMs: Long, resetPosition: Boolean) {
        if (startIndex == C.INDEX_UNSET) {
            player.setMediaSources(mediaSources, resetPosition)
        } else {
            player.setMediaSources(mediaSources, startIndex, startPositionMs)
        }
    }
}
