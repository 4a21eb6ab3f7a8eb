package ui

import kotlinx.coroutines.flow.Flow

/** A part of a tab's list: [items] emits the items it adds to the list, again after each change. */
interface Section {
    val items: Flow<List<Any>>
}
