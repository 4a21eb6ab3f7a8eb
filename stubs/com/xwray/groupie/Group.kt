// Stand-in for Groupie (com.xwray.groupie, not served by the registry): the members that the
// screens call, written from their callers.
package com.xwray.groupie

/** A run of items that a [GroupAdapter] shows. */
interface Group {
    val itemCount: Int

    fun getItem(position: Int): Item<*>

    fun registerGroupDataObserver(observer: GroupDataObserver)
}

/** Told when a group's items change. */
interface GroupDataObserver {
    fun onChanged(group: Group)
}
