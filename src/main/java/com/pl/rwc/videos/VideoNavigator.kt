package com.pl.rwc.videos

import android.app.Activity
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.video.platform.PlatformVideoActivity

/** Opens a video in the platform video player. */
class VideoNavigator {

    fun openVideo(activity: Activity, video: Video) = PlatformVideoActivity.start(activity, video.id)

    /** [openVideo], under the name the match centre calls it by. */
    fun open(activity: Activity, video: Video) = openVideo(activity, video)
}
