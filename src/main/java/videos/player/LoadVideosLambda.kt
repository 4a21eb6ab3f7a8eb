/*
 * Loads a playlist's videos into the view model. It prefers the repository's cached list and falls
 * back to a videoCache request. The requested ads config type, when given, wins over
 * adsConfigType.
 */
package videos.player

import com.ixsafen.blazesdk.ads.models.ui.BlazeVideosAdsConfigType
import com.ixsafen.blazesdk.data_source.BlazeDataSourceType
import app.network.errors.BlazeInternalRemoteResponseSuccess
import app.video.datasource.VideoRepository
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel

/**
 * loads videos list
 */
@JvmSynthetic
internal suspend fun VideoPlayerViewModel.loadVideos(playlistId: String?, additionalInfo: String?, requestedConfigType: BlazeVideosAdsConfigType?) {
    // A null playlist id leaves the current videos unchanged.
    if (playlistId == null) return
    val requestId = BlazeDataSourceType.Ids(
        listOf(playlistId)
    )
    val storedVideos = VideoRepository.getCachedVideos(playlistId)
    if (storedVideos.isNotEmpty()) {
        setVideos(storedVideos, requestedConfigType ?: adsConfigType)
        return
    }
    // Any response that is not a success is ignored, so the videos stay as they were.
    when (val videos = videoCache.getVideos(
        requestId,
        playlistId,
        additionalInfo,
        true,
        true,
    )) {
        is BlazeInternalRemoteResponseSuccess -> setVideos(
            @Suppress("UNCHECKED_CAST") (videos.value as List<VideoModel>),
            requestedConfigType ?: adsConfigType
        )
        else -> Unit
    }
}
