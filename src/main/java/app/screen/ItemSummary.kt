package app.screen

import app.nam.BaseData
import app.widgets.store.WidgetStore
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * One widget of a screen: the type's [provider] and the [data] it built for the widget. The
 * loaders of the widgets' contents (app.content2.ContentFactory, app.drarelin.WidgetLoader ...) are
 * not in the build, so a widget is given as the provider built it.
 */
class ItemSummary(val provider: WidgetStore.Provider) {

    lateinit var data: BaseData

    /** The widget's [data] as the screen shows it; [list] are the screen's matched items. */
    fun loadItem(data: BaseData, list: List<ItemSummary>): Flow<BaseData> = flowOf(data)
}
