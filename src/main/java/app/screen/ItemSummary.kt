package app.screen

import app.nam.BaseData
import app.widgets.store.WidgetStore
import kotlinx.coroutines.flow.Flow

/**
 * One widget of a screen: the type's [provider] and the [data] it built for the widget, whose
 * content the provider loads.
 */
class ItemSummary(val provider: WidgetStore.Provider) {

    lateinit var data: BaseData

    /** The widget's [data] as the screen shows it; [list] are the screen's matched items. */
    fun loadItem(data: BaseData, list: List<ItemSummary>): Flow<BaseData> = provider.load(data, list)
}
