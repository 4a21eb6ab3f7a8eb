package app.nam

import app.ui.team.WidgetData

/**
 * A widget of a screen: the entity the screen's layout gives ([coreData]) and the content loaded
 * for it ([data]), which starts as [InitialState]. Each widget type reads its own params from
 * [coreData] and swaps in new content through [withData].
 */
abstract class BaseData {
    abstract val coreData: NamWidgetEntity
    abstract val data: WidgetData

    abstract fun withData(data: WidgetData): BaseData

    fun content(): WidgetData = data
}
