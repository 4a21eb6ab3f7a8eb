package com.pl.rwc.core.util

import com.xwray.groupie.Group
import com.xwray.groupie.GroupAdapter
import com.xwray.groupie.Item
import pb.forEachItem

/** Calls [action] with each item of the group. */
fun Group.forEach(action: (Item<*>) -> Unit) = forEachItem(action)

/** Calls [onClick] with each item the user taps. */
fun GroupAdapter<*>.setOnItemClickListener(onClick: (Item<*>) -> Unit) {
    setOnItemClickListener { item, _ -> onClick(item) }
}
