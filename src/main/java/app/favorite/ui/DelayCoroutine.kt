/*
 * Suspend block that moves a LazyListState straight to the stored item index, passing the negated
 * stored offset as the scroll offset.
 */
package app.favorite.ui

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope

class DelayCoroutine(
    private val listState: LazyListState,
    private val index: Int,
    private val offset: Int,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        listState.scrollToItem(index, -offset)
    }
}
