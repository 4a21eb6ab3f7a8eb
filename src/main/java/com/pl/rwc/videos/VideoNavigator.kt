package com.pl.rwc.videos

import android.app.Activity
import android.content.Intent
import com.pl.rwc.core.data.entity.Video

/** Opens a video in the platform video player, where this build has it. */
class VideoNavigator {

    fun openVideo(activity: Activity, video: Video) {
        val intent = Intent().setClassName(activity, PLAYER).putExtra("video_id", video.id)
        if (intent.resolveActivity(activity.packageManager) != null) activity.startActivity(intent)
    }

    private companion object {
        const val PLAYER = "com.pl.rwc.video.platform.PlatformVideoActivity"
    }
}
