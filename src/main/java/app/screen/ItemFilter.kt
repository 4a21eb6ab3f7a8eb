package app.screen

import app.data.WidgetEntity
import app.store.DataStore
import i50.j_2

internal class ItemFilter(val store: DataStore) {

    var items: List<ItemLoader> = emptyList()
    var filters: List<WidgetEntity> = emptyList()

    /**
     * An empty set matches nothing, while a null set falls back to the filter identifiers.
     */
    suspend fun loadMatching(set: Set<String?>?, list: List<String?>): List<j_2<*>> {
        // Without an explicit set, every known filter identifier matches
        val identifiers = set ?: filters.map { it.identifier }.toSet()
        // Every loader in items must have _data assigned first, or the filter throws.
        return items
            .filter { identifiers.contains(it._data.entity().identifier) }
            .map { loader -> loader.loadItem(loader._data, list) }
    }
}
