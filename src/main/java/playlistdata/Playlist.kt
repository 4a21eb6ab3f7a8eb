package playlistdata

import video.Video

/** A CMS playlist of videos, in the playlist's order. */
data class Playlist(
    val id: Long,
    val title: String,
    val videos: List<Video>,
)
