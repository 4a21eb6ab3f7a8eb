// datasource.StorytellerDataSource: the stories kit's data source of one request (inner layer, not
// in the tree): the stories of its categories read from the kit's backend (storyRepository), the
// tile its player returns to, and the player's events handed to the list's handlers (subscribe).
// A tap on a tile keeps the tile to return to, marks the story read and opens it in the story
// player (com.torsano.ui.pager.StoryPagerActivity, its tablet form on a large screen). Its companion reads the ids out of the
// kit's deep links (extensions.isStoriesDeepLink, isClipsDeepLink).
package datasource

import android.app.Activity
import android.app.ActivityOptions
import android.content.Intent
import android.net.Uri
import android.view.View
import bj.StorytellerTheme
import com.torsano.domain.entities.StorytellerListViewStyle
import com.torsano.domain.entities.UserActivity
import com.torsano.ui.pager.StoryPagerActivity
import com.torsano.ui.pager.StoryPagerActivityTablet
import java.lang.ref.WeakReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import nm.ReturnViewState
import ri.isLargeScreen

class StorytellerDataSource(val request: DataSourceRequest) {
    val storyRepository = StoryRepository()
    val returnViewSync = ReturnViewState()

    /** What the player's pages read: the stories (playbackHelper), the pages seen, the trackers. */
    val playbackHelper: StoryRepository get() = storyRepository
    val pageHistory = PageHistory()
    val adRepository = analytics.AdRepository()
    val adTracker = analytics.AdTracker(this)
    val preferences get() = di.ComponentHolder.component().prefsService.get()

    fun storyPrefetcher() = yi.StoryPrefetcher(di.ComponentHolder.component().context)

    /** The player's events on this source's stories. */
    val events = MutableSharedFlow<UserActivity>(extraBufferCapacity = 64)

    var categories: List<String> = emptyList()
        set(value) {
            if (field != value || !storyRepository.isLoaded) {
                field = value
                storyRepository.load(value)
            }
        }

    fun reload() = storyRepository.load(categories)

    fun subscribe(scope: CoroutineScope, vararg handlers: (UserActivity) -> Unit) {
        events.onEach { event -> handlers.forEach { it(event) } }.launchIn(scope)
    }

    fun handleStoryClickFrom(
        activity: Activity,
        storyId: String,
        theme: StorytellerTheme,
        uiStyle: StorytellerListViewStyle,
        view: View,
    ) {
        val story = storyRepository.story(storyId) ?: return
        returnViewSync.returnItem = story
        returnViewSync.view = WeakReference(view)
        storyRepository.markRead(storyId)
        storyRepository.select(storyId)
        val screen = if (activity.isLargeScreen()) StoryPagerActivityTablet::class.java else StoryPagerActivity::class.java
        val intent = Intent(activity, screen).putExtra(EXTRA_DATA_SOURCE, request.collection)
        val options = ActivityOptions.makeSceneTransitionAnimation(activity, view, "storyteller_shared").toBundle()
        activity.startActivity(intent, options)
    }

    companion object {
        /** The collection of the data source whose stories the player shows. */
        const val EXTRA_DATA_SOURCE = "EXTRA_DATA_SOURCE"

        /** The clip (may be null) and the collection that a clips deep link names. */
        fun getClipAndCollectionIdForDeepLink(link: String): Pair<String?, String>? {
            val uri = Uri.parse(link)
            val collection = uri.getQueryParameter("collection") ?: return null
            return uri.getQueryParameter("clip") to collection
        }

        /** The story and the page that a stories deep link names. */
        fun getStoryAndPageIdForDeepLink(link: String): Pair<String?, String?> {
            val uri = Uri.parse(link)
            return uri.getQueryParameter("story") to uri.getQueryParameter("page")
        }
    }
}

/** The pages the user has seen, which a story opens after (Story.getFirstUnreadPage). */
class PageHistory(val store: lm.ReadStatusStore = lm.ReadStatusStore()) {
    fun markViewed(storyId: String, pageId: String) {
        synchronized(store) { store.readPageIds += pageId }
    }
}
