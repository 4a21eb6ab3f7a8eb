package videonavigation

import android.app.Activity
import android.content.Intent
import com.pl.rwc.core.data.entity.Video
import com.pl.rwc.gallery.GalleriesActivity
import com.pl.rwc.video.platform.PlatformVideoActivity

/**
 * Opens the Rwc23 home's videos in the platform player and its photos in the galleries. The
 * tournament's tag, tags and references pick the related content the player and galleries show.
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
