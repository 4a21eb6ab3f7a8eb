package mapper

import playback.nextPlaylistItem
import player.PlaylistItem
import player.VideoPlayerState
import video.Video

/** Builds the video player's state for a video and the list it plays in. */
class VideoPlayerStateMapper {

    /** A first load: [video] among [videos], playing on by itself. */
    fun createFromVideos(video: Video, videos: List<Video>, adTagUrl: String): VideoPlayerState =
        createFromItems(video, videos.map { PlaylistItem(it.id, it.title, it.thumbnailUrl) }, adTagUrl, true)

    /** Another video of the same list, keeping the autoplay choice. */
    fun createFromItems(video: Video, items: List<PlaylistItem>, adTagUrl: String, autoplay: Boolean): VideoPlayerState =
        VideoPlayerState(video, items, nextPlaylistItem(video.id, items), autoplay, adTagUrl)
}
