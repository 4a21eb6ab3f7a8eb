package com.pl.rwc.video.platform.player

import com.pl.library.cms.content.data.network.ContentApiService
import com.pl.rwc.video.platform.PlatformVideoPresenter
import javax.inject.Inject

/** Loads the video that the player screen was opened on and hands it to the player. */
class VideoPlayerPresenter @Inject constructor(
    private val view: MatchStatsView,
    private val contentApiService: ContentApiService,
) {

    fun loadVideo(videoId: Long) {
        PlatformVideoPresenter.fetch(contentApiService, videoId,
            onVideo = view::loadMedia,
            onError = { view.setBufferingVisible(false) })
    }
}
