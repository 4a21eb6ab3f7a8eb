package app.refresh

import app.common.ListScreenState
import app.content5.ContentItem
import app.dispatch.ItemSource
import app.result2.Failure
import app.result2.LoadResult
import app.result2.Success
import com.telvidor.main.buildlab.ui.screens.list.ListViewModel
import kotlinx.coroutines.flow.FlowCollector
import java.util.ArrayList

/**
 * Emits the page chosen by the filter check and returns Unit so the caller can treat it as a
 * finished step.
 */
suspend fun ListViewModel.refreshPage(collector: FlowCollector<Any?>): Any {
    val page = pageIndex.value
    val size = pageSize
    val params = filterParams
    // A filter object with an empty entries list loads the plain page; a null filter or null or
    // non-empty entries takes the filtered path.
    val result = if (params != null && params.entries?.isEmpty() == true) {
        fetchPageItems(page, size)
    } else {
        fetchFilteredResults(page, size)
    }
    collector.emit(result)
    return Unit
}

suspend fun ListViewModel.applyResult(page: Int, result: LoadResult<*>) {
    when (result) {
        is Success -> {
            val source = result.value as ItemSource
            val incoming = source.items
            val current = state as ListScreenState
            val existing = current.data
            // Existing items come first, so incoming items are appended after them.
            val combined: MutableList<ContentItem> = ArrayList(existing)
            combined.addAll(incoming)

            // Keeps an item only if no item with the same id has already been kept.
            val deduped: MutableList<ContentItem> = ArrayList()
            for (item in combined) {
                var duplicates = 0
                for (other in deduped) {
                    if (other.id == item.id) {
                        duplicates++
                    }
                }
                // The first copy of each id counts zero and is kept; any later copy of the same
                // id is dropped.
                if (duplicates == 0) {
                    deduped.add(item)
                }
            }

            updateState { s -> (s as ListScreenState).copy(null, deduped, false, null, null) }
            dispatchCallback { ListScreenState.Reset }

            // Any page that returned items reports more; an empty page stops paging.
            val hasMore = !source.items.isEmpty()
            loadingFlow.value = hasMore
        }
        is Failure -> {
            updateState { s -> (s as ListScreenState).copy(null, null, false, null, null) }
            // Puts the failed page back so the next refresh asks for the same one.
            pageIndex.value = page
            loadingFlow.value = true
        }
    }
}
