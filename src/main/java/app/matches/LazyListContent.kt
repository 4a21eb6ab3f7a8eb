/*
 * Fills a lazy list scope in a fixed order: placeholder items first when requested, then one row
 * per data element. When showPlaceholders is set, five placeholder items keyed by ContentMapper(9)
 * are added, each drawn by HeaderItemContent. The data rows have no keys and are drawn by
 * TeamRowItems over the same list, so they follow the data's order and count.
 */
package app.matches

import f0.i_2
import app.matches2.ComposeContentLambda
import composable.ComposableLambda
import k20.m_2
import app.content.ContentMapper
import app.composables.TeamRowItems
import androidx.compose.runtime.State

class LazyListContent(
    val showPlaceholders: Boolean,
    val data: List<*>,
    val headerPinned: State<Any?>,
    val itemContent: ComposableLambda
) : Function1<Any?, Any?> {
    init {
        ListSlots.ItemHeaderSlot
        ListSlots.ItemHeaderSlot
    }

    override fun invoke(p1: Any?): Any? {
        ListSlots.ItemHeaderSlot
        ListSlots.ItemHeaderSlot
        val scope = p1 as i_2
        val headerPinned = this.headerPinned
        // The header list is empty, so no header items are added
        emptyList<m_2>().forEachIndexed { index, header ->
            val content = ComposeContentLambda(header, index, headerPinned)
            i_2.i0(scope, ComposableLambda(content, -1000378649, true))
        }
        if (showPlaceholders) {
            val key = ContentMapper(9)
            ListSlots.ItemHeaderSlot
            val placeholder = HeaderItemContent()
            i_2.h0(scope, 5, key, ComposableLambda(placeholder, -432942516, true), 4)
        }
        val size = data.size
        val itemContent = this.itemContent
        val rows = TeamRowItems(2, itemContent, data)
        // An empty data list adds no rows, leaving only the placeholders, if any.
        i_2.h0(scope, size, null, ComposableLambda(rows, -1999833652, true), 6)
        return Unit
    }
}
