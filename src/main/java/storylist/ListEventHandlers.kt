package storylist

import com.torsano.Storyteller
import com.torsano.domain.entities.UserActivity
import com.torsano.ui.list.StorytellerStoriesView
import di.ComponentHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** What a stories list view does with its data source's player events (StorytellerStoriesView). */
object ListEventHandlers {
    /** Each event goes to the host's delegate while event tracking is on. */
    fun listEventTrackingHandler(view: StorytellerStoriesView): (UserActivity) -> Unit = { event ->
        if (Storyteller.isEventTrackingEnabled()) {
            Storyteller.storytellerDelegate?.onUserActivityOccurred(event.type, event)
        }
    }

    /** A dismissed story brings the list back to its tile and tells the list's delegate. */
    fun onStoryEventHandler(view: StorytellerStoriesView, scope: CoroutineScope): (UserActivity) -> Unit = { event ->
        if (event.type == UserActivity.EventType.DISMISSED_STORY) {
            scope.launch {
                view.syncScrollPosition()
                view.delegate?.onPlayerDismissed()
            }
        }
    }

    /** A completed page is logged. */
    fun onPageCompleteEventHandler(scope: CoroutineScope): (UserActivity) -> Unit = { event ->
        if (event.type == UserActivity.EventType.COMPLETED_PAGE) {
            ComponentHolder.get().loggingService().log("Page completed: ${event.pageId}", "ListEventHandlers")
        }
    }
}
