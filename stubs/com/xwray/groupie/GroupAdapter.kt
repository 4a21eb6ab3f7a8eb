// Stand-in for Groupie (com.xwray.groupie, not served by the registry): the members that the
// screens call, written from their callers.
package com.xwray.groupie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

/** Shows the items of its groups, one view type per item layout. */
open class GroupAdapter<VH : GroupieViewHolder> : RecyclerView.Adapter<VH>(), GroupDataObserver {

    private val groups = mutableListOf<Group>()
    private var onItemClickListener: OnItemClickListener? = null

    /** The columns of the grid the adapter fills; each item takes [Item.getSpanSize] of them. */
    var spanCount = 1

    val spanSizeLookup: GridLayoutManager.SpanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
        override fun getSpanSize(position: Int): Int = getItem(position).getSpanSize(spanCount, position)
    }

    fun setOnItemClickListener(listener: OnItemClickListener?) {
        onItemClickListener = listener
    }

    override fun getItemCount(): Int = groups.sumOf { it.itemCount }

    fun getItem(position: Int): Item<*> {
        var index = position
        for (group in groups) {
            if (index < group.itemCount) return group.getItem(index)
            index -= group.itemCount
        }
        throw IndexOutOfBoundsException("No item at $position of $itemCount")
    }

    override fun getItemViewType(position: Int): Int = getItem(position).getViewType()

    @Suppress("UNCHECKED_CAST")
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): VH {
        val item = (0 until itemCount).map(::getItem).first { it.getViewType() == viewType } as Item<VH>
        val view = LayoutInflater.from(parent.context).inflate(item.getLayout(), parent, false)
        return item.createViewHolder(view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(holder: VH, position: Int) {
        val item = getItem(position) as Item<VH>
        holder.item = item
        item.bind(holder, position)
        // As in Groupie, an item's own click listener stays unless the adapter has one.
        onItemClickListener?.let { listener ->
            holder.itemView.setOnClickListener { view -> listener.onItemClick(item, view) }
        }
    }

    fun add(group: Group) {
        group.registerGroupDataObserver(this)
        groups += group
        notifyDataSetChanged()
    }

    /** [add] under its minified name. */
    fun b(group: Group) = add(group)

    fun addAll(groups: Collection<Group>) {
        groups.forEach(::add)
    }

    /** [addAll] under its minified name. */
    fun b(groups: Collection<Group>) = addAll(groups)

    fun clear() {
        groups.clear()
        notifyDataSetChanged()
    }

    /** [clear] under its minified name. */
    fun a() = clear()

    /** Where [item] stands in the list, or -1. */
    fun getAdapterPosition(item: Item<*>): Int = (0 until itemCount).indexOfFirst { getItem(it) === item }

    /** The top-level group that holds [item]. */
    fun getGroup(item: Item<*>): Group = groups.first { group ->
        (0 until group.itemCount).any { group.getItem(it) === item }
    }

    /** Replaces all groups with [groups]. */
    fun update(groups: Collection<Group>) = clear().also { addAll(groups) }

    override fun onChanged(group: Group) {
        notifyDataSetChanged()
    }

    /** Puts [group] at [index] among the groups. */
    fun add(index: Int, group: Group) {
        group.registerGroupDataObserver(this)
        groups.add(index, group)
        notifyDataSetChanged()
    }

    fun remove(group: Group) {
        groups.remove(group)
        notifyDataSetChanged()
    }

    /** Where [group]'s first item stands in the list, or -1 where it is none of the groups. */
    fun getAdapterPosition(group: Group): Int {
        val index = groups.indexOf(group)
        return if (index < 0) -1 else groups.take(index).sumOf { it.itemCount }
    }

    /** How many groups the adapter holds. */
    val groupCount: Int get() = groups.size

    /** The group added [position]th. */
    fun getTopLevelGroup(position: Int): Group = groups[position]
}
