package com.pl.rwc.core.extensions

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import com.xwray.groupie.Section

/** The list helpers, under the name the player profile calls them by. */
object AdapterUtils {

    @JvmStatic
    fun setOnItemClickListener(adapter: GroupAdapter<*>, listener: (Item<*>) -> Unit) = adapter.setItemClickListener(listener)

    /** Makes [item] the section's only item. */
    @JvmStatic
    fun setSingleItem(section: Section, item: Item<*>) = section.update(listOf(item))
}
