// nm.ReturnViewState: where a stories kit list
// view keeps the tile that its player returns to (inner layer, not in the tree): the list's scroll
// position, the story or clip opened and its tile's view and shared element (held weakly), whether
// the return transition is postponed, and the list's running return jobs.
package nm

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.torsano.domain.entities.stories.Story
import java.lang.ref.WeakReference
import kotlinx.coroutines.Job
import returnview.ScrollPosition

class ReturnViewState {
    var scrollPosition: ScrollPosition = ScrollPosition(0, 0)
    var view: WeakReference<View> = WeakReference(null)
    var sharedElement: WeakReference<View> = WeakReference(null)
    var transitionPostponed: Boolean = false
    var recoveryJob: Job? = null
    var syncJob: Job? = null

    /** The story or clip the player opened from this list, until the player closes. */
    var returnItem: Story? = null

    val returningStory: Story? get() = returnItem

    /** The player is open, or closing, over this list. */
    val isReturning: Boolean get() = returnItem != null && view.get() != null

    fun restoreScrollPosition(layoutManager: LinearLayoutManager) {
        layoutManager.scrollToPositionWithOffset(scrollPosition.index, scrollPosition.top)
    }
}
