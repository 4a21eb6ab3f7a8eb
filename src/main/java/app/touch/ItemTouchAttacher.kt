/*
 * Connects a RecyclerView to a DragStrategy, either chosen from the layout manager's orientation
 * or passed in. It can also attach an ItemTouchHelper whose callback is a DragStateCallback built
 * from a given callback and this attacher. Constructors that take a callback first run the
 * matching simpler constructor, then attach the helper.
 */
package app.touch

import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager

class ItemTouchAttacher : TouchAttachment {
  val recyclerView: RecyclerView
  val impl: DragStrategy
  /**
   * Starts false; none of the constructors change it.
   */
  var attached = false

  constructor(recyclerView: RecyclerView) {
    this.recyclerView = recyclerView

    val lm = recyclerView.getLayoutManager()
    val isLinear = lm is LinearLayoutManager
    val isStaggered = lm is StaggeredGridLayoutManager
    // Throws IllegalArgumentException for any other layout manager, including a missing one, since
    // null matches neither check; GridLayoutManager passes because it extends LinearLayoutManager.
    require(isLinear || isStaggered) {
      "Recycler views with custom layout managers are not supported by this adapter out of the box.Try implementing and providing an explicit 'impl' parameter to the other c'tors, or otherwise create a custom adapter subclass of your own."
    }

    // A null result here would fall into the null branch below and get the staggered strategy.
    val orientation = if (isLinear) lm.getOrientation() else (lm as? StaggeredGridLayoutManager)?.getOrientation()

    // The strategy depends on orientation, not on manager type: a horizontal LinearLayoutManager
    // gets LinearDragStrategy, while a vertical linear or staggered manager gets
    // StaggeredDragStrategy.
    impl =
        when (orientation) {
          // The strategy receives this before impl is assigned, so it must not read impl during
          // its own construction.
          RecyclerView.VERTICAL -> StaggeredDragStrategy(this)
          RecyclerView.HORIZONTAL -> LinearDragStrategy(this)
          null -> StaggeredDragStrategy(this)
          else -> StaggeredDragStrategy(this)
        }
  }

  constructor(recyclerView: RecyclerView, impl: DragStrategy) {
    this.recyclerView = recyclerView
    this.impl = impl
  }

  /**
   * Goes through the single-argument constructor first, so the same layout manager check and
   * strategy choice apply.
   */
  constructor(recyclerView: RecyclerView, itemTouchHelperCallback: ItemTouchHelper.Callback) : this(recyclerView) {
    // The helper is created and attached but not stored, so this attacher cannot detach it later.
    ItemTouchHelper(DragStateCallback(itemTouchHelperCallback, this)).attachToRecyclerView(this.recyclerView)
  }

  constructor(
    recyclerView: RecyclerView,
    impl: DragStrategy,
    itemTouchHelperCallback: ItemTouchHelper.Callback,
  ) : this(recyclerView, impl) {
    ItemTouchHelper(DragStateCallback(itemTouchHelperCallback, this)).attachToRecyclerView(this.recyclerView)
  }
}
