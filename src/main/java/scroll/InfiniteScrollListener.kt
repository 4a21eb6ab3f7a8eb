package scroll

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

/**
 * Asks for the next page when a list is scrolled near its end. One request at a time: the next
 * waits until [onItemsLoaded] reports the page, and an empty page ends the list.
 */
class InfiniteScrollListener(private val loadMore: () -> Unit) : RecyclerView.OnScrollListener() {

    private var loading = true
    private var ended = false

    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        val layoutManager = recyclerView.layoutManager as? LinearLayoutManager ?: return
        if (loading || ended || dy <= 0) return
        if (layoutManager.findLastVisibleItemPosition() >= layoutManager.itemCount - THRESHOLD) {
            loading = true
            loadMore()
        }
    }

    /** A page arrived; an empty one means there are no more. */
    fun onItemsLoaded(items: Collection<*>) {
        ended = items.isEmpty()
        loading = false
    }

    private companion object {
        const val THRESHOLD = 3
    }
}
