// vl.*Provider, *Combiner, *Flow, *Task, StoryAnalytics: the stories kit's story view model layer
// (inner layer, not in the tree), as com.torsano.ui.pager.StoryViewModel calls it. A story's page
// is ready once it is a real page and the app is in the foreground; the story is interrupted while
// the app is in the background or the share sheet is open, and the player then counts as paused
// (PagePlaybackObserver); its taps are reported to the host's Storyteller.storytellerDelegate
// (StoryAnalytics's trackers); a MEDIA share downloads the page's media (ll.DownloadService) and
// hands it to the system's chooser (PageDownloadTask); the story's pages are preloaded when the
// view model starts (PageLoadTask).
package vl

import android.content.Intent
import com.torsano.domain.entities.StoryPlaybackMode
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.pager.StoryViewModel
import datasource.StorytellerDataSource
import di.ComponentHolder
import dm.AdTrackerImpl
import dm.StoryTrackerImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ri.LinkHandlerImpl
import um.ShareHelper

/** The pager's stories, as the trackers number them. */
class IndexResolver(private val dataSource: StorytellerDataSource) {
    fun storyIndex(story: Story): Int = dataSource.storyRepository.stories.value.indexOfFirst { it.id == story.id }

    fun pageIndex(page: Page): Int =
        dataSource.storyRepository.stories.value.firstOrNull { it.id == page.storyId }?.pages?.indexOfFirst { it.id == page.id } ?: -1
}

/** The categories of the list the player was opened from. */
class CategoryState(private val dataSource: StorytellerDataSource) {
    val categories: List<String> get() = dataSource.categories
}

/** What a story's taps are reported with. */
class StoryAnalytics(viewModel: StoryViewModel, val playbackMode: StoryPlaybackMode) {
    private val dataSource = viewModel.getPagerViewModel().dataSource
    val categoryState = CategoryState(dataSource)
    val adTracker = AdTrackerImpl(dataSource.storyRepository)
    val storyTracker = StoryTrackerImpl()
    val indexResolver = IndexResolver(dataSource)
}

class StoryAnalyticsProvider(private val viewModel: StoryViewModel) : () -> StoryAnalytics {
    override fun invoke() = StoryAnalytics(viewModel, viewModel.playbackMode)
}

class LinkHandlerProvider(@Suppress("UNUSED_PARAMETER") viewModel: StoryViewModel) : () -> LinkHandlerImpl {
    override fun invoke() = LinkHandlerImpl()
}

class ShareHelperProvider(private val viewModel: StoryViewModel) : () -> ShareHelper {
    override fun invoke() = ShareHelper(ComponentHolder.component().loggingService(), viewModel.getPagerViewModel().dataSource.request)
}

/** Whether the shown page is a real page (not the empty one of an unknown story). */
class PageReadyFlow(source: Flow<Page>) : Flow<Boolean> by source.map({ it != Page.EMPTY })

/** The shown page's action, if it has one. */
class PageActionFlow(source: Flow<Page>) : Flow<String?> by source.map({ if (it.hasAction) it.swipeUpUrl else null })

/** A ready page counts as shown while the app is in the foreground. */
class BackgroundStateCombiner(@Suppress("UNUSED_PARAMETER") c: Any?) : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(ready: Boolean, backgrounded: Boolean) = ready && !backgrounded
}

class PageStateCombiner(@Suppress("UNUSED_PARAMETER") c: Any?) : suspend (Boolean, Page) -> Pair<Boolean, Page> {
    override suspend fun invoke(shown: Boolean, page: Page) = shown to page
}

/** The page the story plays, and whether it plays (not in the background). */
class PagePlaybackCombiner(@Suppress("UNUSED_PARAMETER") viewModel: StoryViewModel, @Suppress("UNUSED_PARAMETER") c: Any?) :
    suspend (Page, Boolean) -> Pair<Page, Boolean> {
    override suspend fun invoke(page: Page, backgrounded: Boolean) = page to !backgrounded
}

/** The story is interrupted while it is shared or the app is in the background. */
class ShareStateCombiner(@Suppress("UNUSED_PARAMETER") c: Any?) : suspend (Boolean, Boolean) -> Boolean {
    override suspend fun invoke(sharing: Boolean, backgrounded: Boolean) = sharing || backgrounded
}

/** An interruption pauses the player; its end resumes it. */
class PagePlaybackObserver(private val viewModel: StoryViewModel, @Suppress("UNUSED_PARAMETER") c: Any?) :
    suspend (Boolean, Page) -> Unit {
    override suspend fun invoke(interrupted: Boolean, page: Page) {
        viewModel.getPagerViewModel().isPaused = interrupted
    }
}

/** Preloads the story's pages' images while the story is shown. */
class PageLoadTask(private val viewModel: StoryViewModel, @Suppress("UNUSED_PARAMETER") c: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.getPagerViewModel().dataSource.storyPrefetcher().prefetch(viewModel.getPageFlow().value)
    }
}

/** Downloads the page's media and shares the file through the system's chooser. */
class PageDownloadTask(private val viewModel: StoryViewModel, private val page: Page, @Suppress("UNUSED_PARAMETER") c: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val uri = viewModel.downloadService.download(page.uri) ?: return
        val intent = Intent(Intent.ACTION_SEND).setType(if (page.type == com.torsano.remote.dtos.PageType.VIDEO) "video/*" else "image/*")
            .putExtra(Intent.EXTRA_STREAM, uri).addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        viewModel.webLinkManager.context.startActivity(Intent.createChooser(intent, null).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
