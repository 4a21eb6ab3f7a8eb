package com.pl.rwc.video.platform.player

import com.pl.rwc.core.data.entity.Video

/** The video player screen as [VideoPlayerPresenter] drives it. */
interface MatchStatsView {

    fun loadMedia(entity: Video)

    fun setBufferingVisible(isVisible: Boolean)
}
