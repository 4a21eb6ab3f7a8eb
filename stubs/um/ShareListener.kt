// um.ShareListener, um.ListenerInitializer: the stories kit's handling of a story shared through
// the system's chooser and the key it is registered under (inner layer, not in the tree). The share
// (the data source's story and page, and the app chosen) is reported as SHARE_SUCCESS through the
// kit's tracker to Storyteller.storytellerDelegate.
package um

import android.content.ComponentName
import android.content.Intent
import com.torsano.domain.entities.UserActivity
import datasource.StorytellerDataSource
import dm.StoryTrackerImpl

class ShareListener(val intent: Intent) : (StorytellerDataSource) -> Unit {
    override fun invoke(dataSource: StorytellerDataSource) {
        val story = dataSource.storyRepository.story(intent.getStringExtra(EXTRA_STORY_ID).orEmpty())
        val page = story?.pages?.firstOrNull { it.id == intent.getStringExtra(EXTRA_PAGE_ID) }
        @Suppress("DEPRECATION")
        val chosen = intent.getParcelableExtra<ComponentName>(Intent.EXTRA_CHOSEN_COMPONENT)
        StoryTrackerImpl().track(
            UserActivity(
                type = UserActivity.EventType.SHARE_SUCCESS,
                storyId = story?.id,
                storyTitle = story?.title,
                pageId = page?.id,
                pageType = page?.type?.label,
                shareMethod = chosen?.packageName,
                collection = dataSource.request.collection,
            ),
        )
    }

    companion object {
        const val EXTRA_STORY_ID = "STORY_ID"
        const val EXTRA_PAGE_ID = "PAGE_ID"
    }
}

object ListenerInitializer : () -> Any {
    override fun invoke(): Any = Any()
}
