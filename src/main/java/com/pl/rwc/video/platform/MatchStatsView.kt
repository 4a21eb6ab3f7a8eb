package com.pl.rwc.video.platform

import com.pl.rwc.core.domain.error.ErrorInfo
import com.pl.rwc.core.domain.video.Video

/** The platform video screen as [PlatformVideoPresenter] drives it. */
interface MatchStatsView {

    fun playVideo(videoEntity: Video)

    fun onError(error: ErrorInfo)
}
