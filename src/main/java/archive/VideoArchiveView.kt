package archive

import com.pl.rwc.core.data.entity.Video

/** The Rwc23 video archive as [VideoArchivePresenter] drives it. */
interface VideoArchiveView {

    /** A page of videos: page 0 replaces the list, later pages are appended. */
    fun onVideosLoaded(pageIndex: Int, videos: Collection<Video>)

    fun setRefreshing(refreshing: Boolean)

    fun openVideo(video: Video, relatedTags: List<String>, relatedReferences: List<String>)
}
