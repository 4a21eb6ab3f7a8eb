// Stand-ins for the video kit's player types that its IMA handler (see BlazeImaHandler) works
// with: the player an ad plays in ([PlayerImpl] stops it), and what the ad's presenter hands the
// handler, the view the ad shows in.
package player

import androidx.media3.ui.PlayerView

interface Player

interface PlayerImpl : playback.PlaybackPlayer {
    fun stopPlayback()
}

class PlayerParams(val playerView: PlayerView)
