/*
 * Waits through layout passes until a BlazeVideosPlayerViewHolder sits at the target adapter
 * position, then posts the callback with it.
 */
package app.blaze.ui

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.isActive

public suspend fun ScrollToPageAction(
    owner: Int,
    owner2: RecyclerView?,
    callback: (RecyclerView.ViewHolder) -> Unit
) {
    val targetIndex = owner
    val recyclerView = owner2
    // Keeps waiting on the list until the holder at the target position is available.
    val holder = runCatching {
        var candidate: BlazeVideosPlayerViewHolder? = null
        while (true) {
            candidate = recyclerView?.findViewHolderForAdapterPosition(targetIndex) as? BlazeVideosPlayerViewHolder
            // The loop stops once the coroutine is no longer active or a holder is found.
            if (!currentCoroutineContext().isActive || candidate != null) break
            // A null list ends the wait at once with no holder, so the callback never runs.
            if (recyclerView == null) break
            recyclerView.awaitLayout()
        }
        candidate
    }.getOrNull()
    // Posting runs the callback on the item's view queue, after the current work finishes.
    holder?.itemView?.post { callback(holder) }
}
