// Stand-in for Groupie (com.xwray.groupie, not served by the registry): the members that the
// screens call, written from their callers.
package com.xwray.groupie

import android.view.View
import androidx.annotation.LayoutRes

/** One row: its layout, and how a view holder of that layout is bound to it. */
abstract class Item<VH : GroupieViewHolder> : Group {

    private val observers = mutableListOf<GroupDataObserver>()

    @LayoutRes
    abstract fun getLayout(): Int

    abstract fun bind(viewHolder: VH, position: Int)

    @Suppress("UNCHECKED_CAST")
    open fun createViewHolder(itemView: View): VH = GroupieViewHolder(itemView) as VH

    open fun getViewType(): Int = getLayout()

    /** The grid columns the item takes: all of them unless it says otherwise. */
    open fun getSpanSize(spanCount: Int, position: Int): Int = spanCount

    override val itemCount: Int get() = 1

    override fun getItem(position: Int): Item<*> = this

    override fun registerGroupDataObserver(observer: GroupDataObserver) {
        observers += observer
    }

    fun notifyChanged() {
        observers.forEach { it.onChanged(this) }
    }
}
