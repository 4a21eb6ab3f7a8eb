/*
 * Player screen UI state: a nullable ExoPlayer plus loading, error and playing flags, with loading
 * defaulting to true.
 */
package app.brightcove.player

import androidx.media3.exoplayer.ExoPlayer
import app.refresh.UiState

data class BrightcoveVideoPlayerState(
    val player: ExoPlayer?,
    val isLoading: Boolean = true,
    val error: Boolean,
    val isPlaying: Boolean,
) : UiState
