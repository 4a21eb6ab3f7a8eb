package videos.player

import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import app.video.datasource.VideoRepository

/**
 * reloads the cached videos and restores the index of the current video
 */
@JvmSynthetic
internal suspend fun VideoPlayerViewModel.reorderVideos(requestedConfigType: BlazeVideosAdsConfigType?) {
    val videos = VideoRepository.getCachedVideos(playlistId())
        .toMutableList()
    // If the current video is no longer in the cache, the index becomes -1.
    currentVideoId?.let { id ->
        currentIndex = videos.indexOfFirst { it.id == id }
    }
    setVideos(videos, requestedConfigType ?: adsConfigType)
}
