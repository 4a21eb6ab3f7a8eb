package app.touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/** What a RecyclerView can be attached as: the over-scroll adapter's view side (the decor adapter's marker). */
interface TouchAttachment

/**
 * Tells whether the attached list is at its absolute start or end along its scroll axis (the
 * over-scroll decor adapter's per-orientation implementation).
 */
interface DragStrategy {
    fun isInAbsoluteStart(): Boolean
    fun isInAbsoluteEnd(): Boolean
}

/** For a vertically scrolling list (also the fallback when no orientation is known). */
class StaggeredDragStrategy(private val attacher: ItemTouchAttacher) : DragStrategy {
    override fun isInAbsoluteStart(): Boolean = !attacher.recyclerView.canScrollVertically(-1)
    override fun isInAbsoluteEnd(): Boolean = !attacher.recyclerView.canScrollVertically(1)
}

/** For a horizontally scrolling list. */
class LinearDragStrategy(private val attacher: ItemTouchAttacher) : DragStrategy {
    override fun isInAbsoluteStart(): Boolean = !attacher.recyclerView.canScrollHorizontally(-1)
    override fun isInAbsoluteEnd(): Boolean = !attacher.recyclerView.canScrollHorizontally(1)
}

/**
 * Hands every call on to the app's item-touch callback and marks the attacher [ItemTouchAttacher.attached]
 * while an item is being dragged or swiped.
 */
class DragStateCallback(
    private val callback: ItemTouchHelper.Callback,
    private val attacher: ItemTouchAttacher,
) : ItemTouchHelper.Callback() {
    override fun getMovementFlags(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder): Int =
        callback.getMovementFlags(recyclerView, viewHolder)

    override fun onMove(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder, target: RecyclerView.ViewHolder): Boolean =
        callback.onMove(recyclerView, viewHolder, target)

    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) = callback.onSwiped(viewHolder, direction)

    override fun onSelectedChanged(viewHolder: RecyclerView.ViewHolder?, actionState: Int) {
        attacher.attached = actionState != ItemTouchHelper.ACTION_STATE_IDLE
        callback.onSelectedChanged(viewHolder, actionState)
    }

    override fun clearView(recyclerView: RecyclerView, viewHolder: RecyclerView.ViewHolder) = callback.clearView(recyclerView, viewHolder)

    override fun isLongPressDragEnabled(): Boolean = callback.isLongPressDragEnabled

    override fun isItemViewSwipeEnabled(): Boolean = callback.isItemViewSwipeEnabled
}
