// vl.*Provider, FinishRequestEvent, PagerState, the StoryPagerViewModel's collectors: the stories
// kit's story player view model layer (inner layer, not in the tree), as StoryPagerViewModel
// calls it. The shown page follows the repository's (CurrentPageCollector); the host's dismissal
// asks the screen to finish (ScreenEventCollector); a dismissed story is reported to the host's
// Storyteller.storytellerDelegate while event tracking is on (PagerState, StoryAnalyticsTracker).
package vl

import com.torsano.Storyteller
import com.torsano.domain.entities.ClosedReason
import com.torsano.domain.entities.UserActivity
import com.torsano.domain.entities.pages.Page
import com.torsano.domain.entities.stories.Story
import com.torsano.ui.pager.StoryPagerViewModel
import datasource.StoryState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filter
import ri.BaseViewModel
import ri.PagerNavigatorImpl
import wl.debug

data class FinishRequestEvent(val index: Int, val storyId: String, val isSuccess: Boolean, val reason: ClosedReason?)

/** The player's stories once the repository has some. */
class StoryListFlow(source: Flow<List<Story>>) : Flow<List<Story>> by source.filter({ it.isNotEmpty() })

class PageLoader(val viewModel: StoryPagerViewModel)

class ShareManager(val viewModel: StoryPagerViewModel)

class PageCache(val viewModel: StoryPagerViewModel)

class PageRequests(val viewModel: StoryPagerViewModel)

class PageLoaderProvider(private val viewModel: StoryPagerViewModel) : () -> PageLoader {
    override fun invoke() = PageLoader(viewModel)
}

class PagerNavigatorProvider(@Suppress("UNUSED_PARAMETER") viewModel: StoryPagerViewModel) : () -> PagerNavigatorImpl {
    override fun invoke() = PagerNavigatorImpl()
}

class AnalyticsTrackerProvider(@Suppress("UNUSED_PARAMETER") viewModel: StoryPagerViewModel) : () -> StoryAnalyticsTracker {
    override fun invoke() = StoryAnalyticsTracker()
}

class ShareManagerProvider(private val viewModel: StoryPagerViewModel) : () -> ShareManager {
    override fun invoke() = ShareManager(viewModel)
}

class PageCacheProvider(private val viewModel: StoryPagerViewModel) : () -> PageCache {
    override fun invoke() = PageCache(viewModel)
}

class PageRequestsProvider(private val viewModel: StoryPagerViewModel) : () -> PageRequests {
    override fun invoke() = PageRequests(viewModel)
}

class StoryAnalyticsTracker {
    fun trackDismissed(story: Story, reason: ClosedReason) {
        if (!Storyteller.isEventTrackingEnabled()) return
        val activity = UserActivity(
            type = UserActivity.EventType.DISMISSED_STORY,
            storyId = story.id,
            storyTitle = story.title,
            storyPageCount = story.pageCount,
            dismissedReason = reason.serializedValue,
        )
        Storyteller.storytellerDelegate?.onUserActivityOccurred(activity.type, activity)
    }
}

/** The player's state: the story it shows, its dismissal's tracking and its end. */
class PagerState(private val viewModel: StoryPagerViewModel) {
    /** Whether the user is swiping between stories, and the story the pager has settled on. */
    val isSwiping = kotlinx.coroutines.flow.MutableStateFlow(false)
    val selectedStoryIndex = kotlinx.coroutines.flow.MutableStateFlow(-1)

    val currentStory: StateFlow<StoryState?> get() = viewModel.storyRepository.currentStoryState

    fun trackDismissed(state: StoryState, reason: ClosedReason) {
        state.isDismissed = true
        viewModel.analyticsTracker.value.trackDismissed(state.story, reason)
    }

    fun complete() {
        viewModel.isClosing = true
    }
}

class CurrentPageCollector(private val viewModel: StoryPagerViewModel, @Suppress("UNUSED_PARAMETER") c: Any?) :
    suspend (Page?) -> Unit {
    override suspend fun invoke(page: Page?) {
        viewModel.selectedPageId.value = page?.id
    }
}

class DataSourceEventCollector(private val viewModel: StoryPagerViewModel, @Suppress("UNUSED_PARAMETER") c: Any?) :
    suspend (UserActivity) -> Unit {
    override suspend fun invoke(event: UserActivity) {
        BaseViewModel.loggingService().debug("${viewModel.javaClass.simpleName}: data source event ${event.type}")
    }
}

class ScreenEventCollector(private val viewModel: StoryPagerViewModel, @Suppress("UNUSED_PARAMETER") c: Any?) :
    suspend (Any) -> Unit {
    override suspend fun invoke(event: Any) {
        viewModel.isRequestingFinish.value = true
    }
}

/** Once the player is gone, its repository shows no story. */
class PagerCleanupTask(private val viewModel: StoryPagerViewModel, @Suppress("UNUSED_PARAMETER") c: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.storyRepository.currentStory.value = null
        viewModel.storyRepository.currentStoryState.value = null
    }
}
