package widgetui

import android.content.Context
import app.screen.Widget

/**
 * A screen widget as a list shows it: its id and its title (the widget's identifier when it has
 * no title).
 */
data class WidgetUiModel(val id: String, val title: String)

@Suppress("UNUSED_PARAMETER")
fun Widget.toUiModel(context: Context): WidgetUiModel =
    WidgetUiModel(id, title ?: identifier.orEmpty())
