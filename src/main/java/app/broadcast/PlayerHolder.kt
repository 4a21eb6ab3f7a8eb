/*
 * Keeps one ExoPlayer together with the jobs and forwarder instances tied to it, so every
 * collaborator shares this state. seekTo and isPlaybackReady pass any throw to
 * BlazeSDK.globalThrowableCatcher instead of propagating it.
 */
package app.broadcast

import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import com.ixsafen.blazesdk.shared.BlazeSDK
import kotlinx.coroutines.Job
import y5.a0_2

public class PlayerHolder(public val player: ExoPlayer) {
    public var progressJob: Job? = null
    public var stateForwarder: PlaybackStateForwarder2? = null
    /**
     * Shared by PlaybackStateForwarder2 instances to hold a delayed buffering report; cancelling
     * the old job before storing a new one keeps at most one pending.
     */
    public var stateJob: Job? = null
    public var transitionForwarder: PlaybackStateForwarder? = null
    public var firstFrameForwarder: FirstFrameForwarder? = null
    public var errorForwarder: PlayerErrorForwarder? = null
    public var playingChangedForwarder: PlayingChangedForwarder? = null
    public var playWhenReadyForwarder: PlayWhenReadyForwarder? = null

    public fun seekTo(
        positionMs: Long,
    ) {
        runCatching {
            (player as Player).seekTo(positionMs)
        }.onFailure {
            BlazeSDK.globalThrowableCatcher(it, null)
        }
    }

    public fun isPlaybackReady(): Boolean = runCatching {
        with(player as a0_2) {
            // Ready requires playbackState 3 and playWhenReady set before the suppression reason
            // is checked.
            if (playbackState != 3 || !playWhenReady) {
                return@runCatching false
            }
            a0()

            // Ready only when playback is not suppressed (reason 0, none).
            playbackSuppressionReason == 0
        }
    }.getOrElse {
        BlazeSDK.globalThrowableCatcher(it, null)
        // A throw while reading player state counts as not ready.
        false
    }
}
