package com.pl.rwc.core.extensions

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item

/** Hands each tapped row's item to [listener]. */
fun GroupAdapter<*>.setItemClickListener(listener: (Item<*>) -> Unit) {
    setOnItemClickListener { item, _ -> listener(item) }
}

/** Hands each tapped row's item of [adapter] to [listener]. */
fun setOnItemClick(adapter: GroupAdapter<*>, listener: (Item<*>) -> Unit) {
    adapter.setItemClickListener(listener)
}

/** Hands each tapped row's item to [listener]. */
fun GroupAdapter<*>.onItemClick(listener: (Item<*>) -> Unit) = setItemClickListener(listener)

/** Runs [action] on each item of the section, in order. */
fun com.xwray.groupie.Section.forEachItem(action: (Item<*>) -> Unit) {
    for (position in 0 until itemCount) action(getItem(position))
}

/** Hands each tapped row's item to [listener]. */
@JvmName("setOnItemClickListenerOf")
fun GroupAdapter<*>.setOnItemClickListener(listener: (Item<*>) -> Unit) = setItemClickListener(listener)

/** Adds [groups] after the section's present ones. */
fun com.xwray.groupie.Section.addAll(vararg groups: com.xwray.groupie.Group) = a(groups.toList())
