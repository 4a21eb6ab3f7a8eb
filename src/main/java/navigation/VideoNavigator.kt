package navigation

import android.app.Activity
import com.pl.rwc.video.platform.PlatformVideoActivity
import javax.inject.Inject

/**
 * Opens a video in the platform video player, which plays it by its id. Where it was opened from
 * ([market]), its tags and references are for the player's analytics and ads, not in this build.
 */
class VideoNavigator @Inject constructor() {

    @Suppress("UNUSED_PARAMETER")
    fun openVideo(activity: Activity, market: String, videoId: Long, tags: List<String>, references: List<String>) =
        PlatformVideoActivity.start(activity, videoId)
}
