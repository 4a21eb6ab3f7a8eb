/*
 * Wraps an ItemTouchHelper.Callback and forwards each overridden hook to it unchanged, so all
 * drag, swipe and drawing decisions come from the delegate. Every forwarding method except
 * onSelectedChanged is final. Subclasses can therefore change behaviour only through selection
 * changes or through members they add themselves. Callback methods not overridden here keep the
 * base class behaviour rather than the delegate's.
 */
package app.touch

import android.graphics.Canvas

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.RecyclerView

/**
 * Abstract, so it is only used through a subclass that supplies the delegate.
 */
abstract class DelegatingItemTouchCallback(
  val delegate: ItemTouchHelper.Callback,
) : ItemTouchHelper.Callback() {
  final override fun canDropOver(
    recyclerView: RecyclerView,
    current: RecyclerView.ViewHolder,
    target: RecyclerView.ViewHolder,
  ): Boolean {
    return delegate.canDropOver(recyclerView, current, target)
  }

  final override fun chooseDropTarget(
    selected: RecyclerView.ViewHolder,
    dropTargets: MutableList<RecyclerView.ViewHolder>,
    curX: Int,
    curY: Int,
  ): RecyclerView.ViewHolder? {
    return delegate.chooseDropTarget(selected, dropTargets, curX, curY)
  }

  final override fun clearView(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
  ) {
    delegate.clearView(recyclerView, viewHolder)
  }

  final override fun convertToAbsoluteDirection(
    flags: Int,
    layoutDirection: Int,
  ): Int {
    // The delegate's conversion is used, so relative start and end flags resolve exactly as the
    // delegate does it.
    return delegate.convertToAbsoluteDirection(flags, layoutDirection)
  }

  final override fun getAnimationDuration(
    recyclerView: RecyclerView,
    animationType: Int,
    animateDx: Float,
    animateDy: Float,
  ): Long {
    return delegate.getAnimationDuration(recyclerView, animationType, animateDx, animateDy)
  }

  final override fun getBoundingBoxMargin(): Int {
    // Forwarded, so the margin used when searching for drop targets comes from the delegate.
    return delegate.getBoundingBoxMargin()
  }

  final override fun getMoveThreshold(viewHolder: RecyclerView.ViewHolder): Float {
    return delegate.getMoveThreshold(viewHolder)
  }

  final override fun getMovementFlags(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
  ): Int {
    // Whether any drag or swipe is allowed at all depends solely on the flags the delegate returns
    // here.
    return delegate.getMovementFlags(recyclerView, viewHolder)
  }

  final override fun getSwipeThreshold(viewHolder: RecyclerView.ViewHolder): Float {
    return delegate.getSwipeThreshold(viewHolder)
  }

  final override fun interpolateOutOfBoundsScroll(
    recyclerView: RecyclerView,
    viewSize: Int,
    viewSizeOutOfBounds: Int,
    totalSize: Int,
    msSinceStartScroll: Long,
  ): Int {
    return delegate.interpolateOutOfBoundsScroll(recyclerView, viewSize, viewSizeOutOfBounds, totalSize, msSinceStartScroll)
  }

  final override fun isItemViewSwipeEnabled(): Boolean {
    return delegate.isItemViewSwipeEnabled()
  }

  final override fun isLongPressDragEnabled(): Boolean {
    return delegate.isLongPressDragEnabled()
  }

  /**
   * Both draw hooks pass the RecyclerView through untouched. Whatever drawing happens is decided
   * entirely by the delegate.
   */
  final override fun onChildDraw(
    c: Canvas,
    view: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    dX: Float,
    dY: Float,
    actionState: Int,
    isCurrentlyActive: Boolean,
  ) {
    delegate.onChildDraw(c, view, viewHolder, dX, dY, actionState, isCurrentlyActive)
  }

  final override fun onChildDrawOver(
    c: Canvas,
    view: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    dX: Float,
    dY: Float,
    actionState: Int,
    isCurrentlyActive: Boolean,
  ) {
    delegate.onChildDrawOver(c, view, viewHolder, dX, dY, actionState, isCurrentlyActive)
  }

  final override fun onMove(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    target: RecyclerView.ViewHolder,
  ): Boolean {
    // The returned Boolean is the delegate's, and it decides whether onMoved follows for this
    // move.
    return delegate.onMove(recyclerView, viewHolder, target)
  }

  final override fun onMoved(
    recyclerView: RecyclerView,
    viewHolder: RecyclerView.ViewHolder,
    fromPos: Int,
    target: RecyclerView.ViewHolder,
    toPos: Int,
    x: Int,
    y: Int,
  ) {
    delegate.onMoved(recyclerView, viewHolder, fromPos, target, toPos, x, y)
  }

  /**
   * Left open for subclasses; an override that does not call super stops the delegate from hearing
   * selection changes.
   */
  override fun onSelectedChanged(
    viewHolder: RecyclerView.ViewHolder?,
    actionState: Int,
  ) {
    delegate.onSelectedChanged(viewHolder, actionState)
  }

  final override fun onSwiped(
    viewHolder: RecyclerView.ViewHolder,
    direction: Int,
  ) {
    // Handling a swiped item, such as removing it, is left to the delegate.
    delegate.onSwiped(viewHolder, direction)
  }
}
