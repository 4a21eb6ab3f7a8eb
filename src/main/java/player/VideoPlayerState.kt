package player

import video.Video

/**
 * The video player: the [video] playing, the list of videos beside it ([items]), the one that
 * plays next ([currentItem], null at the end of the list), whether it plays on by itself
 * ([autoplay]) and the address the player's ads are requested from ([adTagUrl]).
 */
data class VideoPlayerState(
    val video: Video,
    val items: List<PlaylistItem>,
    val currentItem: PlaylistItem?,
    val autoplay: Boolean,
    val adTagUrl: String,
)

/** A video of the player's list. */
data class PlaylistItem(
    val id: Long,
    val title: String,
    val thumbnailUrl: String?,
)
