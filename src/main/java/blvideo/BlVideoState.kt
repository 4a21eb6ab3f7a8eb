package blvideo

import player.VideoPlayerState

/**
 * The video player screen: the loaded player (null until the first video loads), whether the
 * video played to its end, whether the last load failed, and whether a user is signed in.
 */
data class BlVideoState(
    val player: VideoPlayerState? = null,
    val isVideoCompleted: Boolean = false,
    val hasError: Boolean = false,
    val isLoggedIn: Boolean = false,
)
