package delegation

import com.torsano.domain.entities.Error
import com.torsano.ui.list.StorytellerListView
import java.lang.ref.WeakReference

/**
 * Reports a clips collection's loads to the delegate of the list view that shows the collection
 * (set by [collectionChanged]): the start of a load, and its end with its error or tile count.
 */
class ClipsDelegateController {
    private var listView = WeakReference<StorytellerListView>(null)

    fun collectionChanged(view: StorytellerListView) {
        listView = WeakReference(view)
    }

    fun loadStarted() {
        listView.get()?.delegate?.onDataLoadStarted()
    }

    fun loadComplete(error: Error?, itemCount: Int) {
        listView.get()?.delegate?.onDataLoadComplete(error == null, error, itemCount)
    }
}
