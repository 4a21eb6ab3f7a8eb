/*
 * Stores a content item with its modifier, enabled flag, Long colours and shape, and draws it
 * through ContentItemViews.drawComposable when invoked.
 */
package app.ui4

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Shape
import app.content5.ContentItem
import app.item.ContentItemViews

class ContentItemComposable(
    private val content: ContentItem,
    private val modifier: Modifier,
    private val enabled : Boolean,
    private val containerColor: Long,
    private val contentColor: Long,
    private val shape: Shape
) {

    @Composable
    operator fun invoke() {
        // Arguments go through in constructor order, with the colours left as Long values.
        ContentItemViews.drawComposable(
            content,
            modifier,
            enabled,
            containerColor,
            contentColor,
            shape
        )
    }
}
