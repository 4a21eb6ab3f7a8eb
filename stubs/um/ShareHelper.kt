// um.ShareHelper: the stories kit's sharing of a story page's link through the system's chooser
// (inner layer, not in the tree): the text is the story's title and the page's deep link; the app
// chosen is broadcast to the kit's ShareStoryBroadcastReceiver with the data source, story and page.
package um

import android.app.PendingIntent
import android.content.Intent
import com.torsano.device.sharing.ShareStoryBroadcastReceiver
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import datasource.DataSourceRequest
import di.ComponentHolder
import logging.LoggingService

class ShareHelper(val loggingService: LoggingService, private val request: DataSourceRequest) {
    val shareTextBuilder = ShareTextBuilder()

    fun share(intent: Intent, story: Story, page: Page, mode: StoryPlaybackMode) {
        val context = ComponentHolder.component().context ?: return
        loggingService.log("ShareHelper: share, storyId = ${story.id}, pageId = ${page.id}, playbackMode = ${mode.mode}", "Storyteller")
        val shared = Intent(context, ShareStoryBroadcastReceiver::class.java).putExtra("DATA_SOURCE_ID", request.collection)
            .putExtra(ShareListener.EXTRA_STORY_ID, story.id).putExtra(ShareListener.EXTRA_PAGE_ID, page.id)
        val chosen = PendingIntent.getBroadcast(context, 0, shared, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)
        context.startActivity(Intent.createChooser(intent, null, chosen.intentSender).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}

class ShareTextBuilder {
    /** The title and the link, the page's deep link or else its action's URL. */
    fun build(title: String, deepLink: String, page: Page, @Suppress("UNUSED_PARAMETER") isClip: Boolean): String {
        val link = deepLink.ifBlank { page.swipeUpUrl }
        return if (link.isBlank()) title else "$title $link"
    }
}
