package app.widgets.store

import app.nam.BaseData
import app.nam.NamWidgetEntity
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The widget types a screen can show, by the identifier the screen query gives each widget:
 * [WidgetLoader][app.widgets3.WidgetLoader] keeps only the widgets whose type has a provider here.
 */
class WidgetStore(val providers: Map<String, Provider>) {

    /**
     * One widget type: the widget's data, built from the screen's entity for it, and its content
     * as it loads ([data] as built, for a type that loads nothing more).
     */
    fun interface Provider {
        fun receiveBatch(config: NamWidgetEntity): BaseData

        fun load(data: BaseData, list: List<*>): Flow<BaseData> = flowOf(data)
    }
}
