package player

import androidx.media3.common.Player

/**
 * The one player surface that the players' view holders share: each holder that shows a video
 * takes its view in turn, and the player is attached to it or detached.
 */
interface AppPlayerView {
    fun attach(player: Player)

    fun detach()
}
