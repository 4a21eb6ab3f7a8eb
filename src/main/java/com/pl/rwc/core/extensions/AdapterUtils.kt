package com.pl.rwc.core.extensions

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section

/** The list helpers, under the name the player profile calls them by. */
object AdapterUtils {

    @JvmStatic
    fun setOnItemClickListener(adapter: GroupAdapter<*>, listener: (Item<*>) -> Unit) = adapter.setItemClickListener(listener)

    /** [setOnItemClickListener] under the name the bar finder's map calls it by. */
    @JvmStatic
    fun setOnItemClick(adapter: GroupAdapter<*>, listener: (Item<*>) -> Unit) = setOnItemClickListener(adapter, listener)

    /** Empties [section]. */
    @JvmStatic
    fun clear(section: Section) = section.update(emptyList())

    /** Makes [item] the section's only item. */
    @JvmStatic
    fun setSingleItem(section: Section, item: Item<*>) = section.update(listOf(item))
}
