package com.pl.rwc.core.extensions

import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item

/** Hands each tapped row's item to [listener]. */
fun GroupAdapter<*>.setItemClickListener(listener: (Item<*>) -> Unit) {
    setOnItemClickListener { item, _ -> listener(item) }
}
