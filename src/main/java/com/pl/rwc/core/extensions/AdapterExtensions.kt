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

/** Shows [item] alone in [section], in place of what it held. */
fun show(section: com.xwray.groupie.Section, item: Item<*>) = section.update(listOf(item))

/** Empties the section; a section hidden when empty then takes no room. */
fun com.xwray.groupie.Section.hide() = update(emptyList())

/** [hide], under the name the match centre calls it by. */
fun com.xwray.groupie.Section.hideSection() = hide()

/** Shows [item] alone in the section. */
fun com.xwray.groupie.Section.showItem(item: Item<*>) = show(this, item)

/** Scrolls the list back to its first row. */
fun androidx.recyclerview.widget.RecyclerView.scrollToTop() = smoothScrollToPosition(0)

/** Puts [value] by its ordinal, the form in which the destinations read an enum argument. */
fun android.os.Bundle.put(key: String, value: Enum<*>) = putInt(key, value.ordinal)
