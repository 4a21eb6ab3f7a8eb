package videonavigation

import android.app.Activity
import android.content.Intent
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.gallery.GalleriesActivity
import com.pl.rwc.video.platform.PlatformVideoActivity

/**
 * Opens the Rwc23 home's videos in the platform player (by the video's id) and its photos in the
 * galleries (their own landing). Neither screen takes the tournament's tag, tags or references.
 */
class VideoNavigator {

    fun navigateToVideo(activity: Activity, tournamentTag: String, video: Video, tags: List<String>, references: List<String>) =
        PlatformVideoActivity.start(activity, video.id)

    fun navigateToGallery(
        activity: Activity,
        tournamentTag: String,
        galleryId: Long?,
        images: List<String>,
        references: List<String>,
        title: String,
    ) = activity.startActivity(Intent(activity, GalleriesActivity::class.java))
}
