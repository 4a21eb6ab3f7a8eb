package widgets

import com.xwray.groupie.Group
import com.xwray.groupie.Section

/** A [widget]'s rows in a list, shown while it is expanded. */
class WidgetItem(val widget: Widget<*, *>) : Section() {

    private var rows: List<Group> = emptyList()
    private var expanded = false

    /** The widget's rows are now [rows]. */
    fun update(rows: List<Group>) {
        this.rows = rows
        refresh()
    }

    fun setExpanded(expanded: Boolean) {
        this.expanded = expanded
        refresh()
    }

    private fun refresh() = super.update(if (expanded) rows else emptyList())
}
