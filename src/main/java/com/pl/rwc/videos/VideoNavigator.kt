package com.pl.rwc.videos

import android.app.Activity
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.video.platform.PlatformVideoActivity

/** Opens a video in the platform video player. */
class VideoNavigator {

    fun openVideo(activity: Activity, video: Video) = PlatformVideoActivity.start(activity, video.id)

    /** [openVideo], under the name the match centre calls it by. */
    fun open(activity: Activity, video: Video) = openVideo(activity, video)

    /** [openVideo], in the form the Rwc23 video archive calls it (the player shows no related videos). */
    fun openVideo(
        context: Activity,
        tournamentId: Long,
        video: Video,
        relatedTags: List<String>,
        relatedReferences: List<String>,
    ) = openVideo(context, video)

    /** Plays a match's highlights [video], in the form the Rwc23 matches list calls it. */
    fun showVideo(
        activity: Activity,
        masterId: String,
        video: pa.Video,
        zoneKeys: List<String>,
        regionKeys: List<String>,
    ) = PlatformVideoActivity.start(activity, video.id)

    /**
     * Opens video [videoId] (the video landing's form). The player plays it by its id; where it was
     * opened from ([market]), its tags and references are for the player's analytics and ads, not in this build.
     */
    @Suppress("UNUSED_PARAMETER")
    fun openVideo(activity: Activity, market: String, videoId: Long, tags: List<String>, references: List<String>) =
        PlatformVideoActivity.start(activity, videoId)
}
