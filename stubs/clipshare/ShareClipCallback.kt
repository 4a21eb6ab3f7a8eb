// clipshare.ShareClipCallback: the stories kit's handling of a clip shared through the system's
// chooser (inner layer, not in the tree): the share (the clip of its CLIP_ID extra, its collection
// and the app chosen) is reported as SHARE_SUCCESS through the kit's tracker to
// Storyteller.storytellerDelegate.
package clipshare

import android.content.ComponentName
import android.content.Intent
import com.torsano.domain.entities.UserActivity
import datasource.DataSourceRequest
import datasource.StorytellerDataSource
import dm.StoryTrackerImpl

class ShareClipCallback(val intent: Intent, val request: DataSourceRequest) : (StorytellerDataSource) -> Unit {
    override fun invoke(dataSource: StorytellerDataSource) {
        @Suppress("DEPRECATION")
        val chosen = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        StoryTrackerImpl().track(
            UserActivity(
                type = UserActivity.EventType.SHARE_SUCCESS,
                clipId = intent.getStringExtra("CLIP_ID"),
                collection = request.collection,
                shareMethod = chosen?.packageName,
            ),
        )
    }
}
