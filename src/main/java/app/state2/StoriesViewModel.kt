package app.state2

import androidx.lifecycle.ViewModel
import app.video.datasource.VideoRepository
import com.ixsafen.blazesdk.features.videos.models.ui.VideoModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The videos widget's view model: the videos that [VideoRepository] stores under its
 * [sessionKey] (the widget's entry), and the video that the widget's player is at.
 */
internal class StoriesViewModel(val sessionKey: String) : ViewModel() {

    @JvmField
    val repository: VideoRepository = VideoRepository

    val videos = MutableStateFlow<List<VideoModel>>(emptyList())
    val selectedIndex = MutableStateFlow<Int?>(null)
    var job: Job? = null

    fun currentKey(): String = sessionKey

    fun updateState(videos: List<VideoModel>) {
        this.videos.value = videos
    }

    /** The stored videos' assets have expired: they are dropped. */
    fun clearExpired() = clearCache()

    fun clearCache() {
        VideoRepository.removeDataSource(sessionKey)
        videos.value = emptyList()
    }

    fun finishReset() {
        job?.cancel()
    }
}
