package app.screen

import app.nam.NamWidgetEntity as WidgetEntity
import app.widgets.store.WidgetStore
import kotlinx.coroutines.flow.Flow as j_2

class ItemFilter(val widgetStore: WidgetStore) {

    var items: List<ItemSummary> = emptyList()
    var filters: List<WidgetEntity> = emptyList()

    /**
     * An empty set matches nothing, while a null set falls back to the filter identifiers.
     */
    suspend fun loadMatching(set: Set<String?>?, list: List<ItemSummary>): List<j_2<*>> {
        // Without an explicit set, every known filter identifier matches
        val identifiers = set ?: filters.map { it.identifier }.toSet()
        // Every item must have its data assigned first, or the filter throws.
        return items
            .filter { identifiers.contains(it.data.coreData.identifier) }
            .map { loader -> loader.loadItem(loader.data, list) }
    }
}
