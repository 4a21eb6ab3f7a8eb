// Stand-in for Groupie (com.xwray.groupie, not served by the registry): the members that the
// screens call, written from their callers.
package com.xwray.groupie

/** A run of items that a [GroupAdapter] shows. */
interface Group {
    val itemCount: Int

    fun getItem(position: Int): Item<*>

    fun registerGroupDataObserver(observer: GroupDataObserver)

    /** Where [item] stands in this group, or -1. */
    fun getPosition(item: Item<*>): Int = (0 until itemCount).indexOfFirst { getItem(it) === item }
}

/** Told when a group's items change. */
interface GroupDataObserver {
    fun onChanged(group: Group)
}
