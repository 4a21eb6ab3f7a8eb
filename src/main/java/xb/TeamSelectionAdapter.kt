package xb

import com.xwray.groupie.Item
import com.xwray.groupie.Section

/**
 * The teams to choose from, laid out [spanCount] to a row; [maxSelection] of them may be chosen
 * at once.
 */
class TeamSelectionAdapter(val maxSelection: Int, val spanCount: Int) : Section() {

    var items: List<Item<*>> = emptyList()
        set(value) {
            field = value
            update(value)
        }

    /** Redraws the items after their selection changed. */
    fun refresh() = update(items)

    /** Shows [items] in place of those shown. */
    fun replaceItems(items: List<Item<*>>) {
        this.items = items
    }

    /** Shows [items] after those shown. */
    fun appendItems(items: List<Item<*>>) {
        this.items = this.items + items
    }
}
