package com.pl.rwc.video.archive

import com.pl.rwc.core.data.entity.Video

/** The video archive as [VideoArchivePresenter] drives it. */
interface VideoArchiveView {

    fun setRefreshing(state: Boolean)

    /** A page of videos: page 0 replaces the list, later pages are appended. */
    fun showVideos(page: Int, videos: Collection<Video>)

    fun openVideo(video: Video)
}
