package app.moments

import androidx.recyclerview.widget.RecyclerView
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.isActive
import moments.MomentsViewHolder

/**
 * Looks up the view holder at [position], retrying while the coroutine is active and none is
 * found, then posts [callback] with it on the holder's item view.
 */
internal class ViewHolderScrollCoroutine(
    private val position: Int,
    private val recyclerView: RecyclerView?,
    private val callback: (MomentsViewHolder) -> Unit,
) {
    suspend fun run() {
        var viewHolder: MomentsViewHolder? = null
        // Loops until a holder is found, the coroutine is cancelled or there is no recycler view.
        while (true) {
            try {
                var next = recyclerView?.findViewHolderForAdapterPosition(position)
                next = if (next is MomentsViewHolder) next else null
                viewHolder = next
                // Cancellation ends the loop even with no holder, so the callback is then skipped.
                if (!coroutineContext.isActive || viewHolder != null) {
                    break
                }
                if (recyclerView == null) {
                    break
                }
                recyclerView.awaitLayout()
            } catch (ignored: Throwable) {
                return
            }
        }
        viewHolder?.let { holder ->
            holder.itemView?.post(FunctionRunnable(callback, holder))
        }
    }
}
