/*
 * Finds the StoryPlayerViewHolder at an adapter position, waiting on layout passes as needed, then
 * posts the callback for that holder onto its item view.
 */
package app.stories.player

import androidx.recyclerview.widget.RecyclerView
import app.blaze.ui.awaitLayout
import kotlin.coroutines.coroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

class ScrollToItemLambda(
    private val position: Int,
    private val recyclerView: RecyclerView?,
    private val callback: (StoryPlayerViewHolder) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // Waits for layout passes until the holder at the position is available, then hands it to the callback
        val result = runCatching {
            var found: StoryPlayerViewHolder? = null
            val currentRecyclerView: RecyclerView? = recyclerView
            val pos = position

            do {
                found = currentRecyclerView?.findViewHolderForAdapterPosition(pos) as? StoryPlayerViewHolder
                // Breaks when the holder appears or the coroutine is no longer active.
                if (!coroutineContext.isActive || found != null) break
                // A null RecyclerView never gets a layout pass, so the loop ends with null instead
                // of spinning.
                if (currentRecyclerView == null) break
                currentRecyclerView.awaitLayout()
            } while (true)

            found
        }.getOrNull()

        if (result != null) {
            val itemView = result.itemView
            itemView?.post(
                ViewHolderActionRunnable(
                    callback,
                    result
                )
            )
        }
    }
}
