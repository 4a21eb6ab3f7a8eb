package sections

import app.screen.Widget
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map
import ui.Section

/** The tab's widgets; none while the list is missing. */
class WidgetListSection(widgets: Flow<List<Widget>?>) : Section {
    override val items: Flow<List<Any>> = widgets.map { it.orEmpty() }
}
