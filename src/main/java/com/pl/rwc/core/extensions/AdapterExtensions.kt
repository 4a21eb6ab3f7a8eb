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
