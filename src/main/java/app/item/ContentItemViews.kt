package app.item

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.content5.ContentItem

/** A content item drawn on its own (app.ui4.ContentItemComposable holds the arguments). */
object ContentItemViews {
    /**
     * The item's title on a [shape] filled with [containerColor], in [contentColor] (both packed);
     * a disabled item is drawn faded.
     */
    @Composable
    fun drawComposable(
        content: ContentItem,
        modifier: Modifier,
        enabled: Boolean,
        containerColor: Long,
        contentColor: Long,
        shape: Shape,
    ) {
        Box(
            modifier
                .alpha(if (enabled) 1f else 0.38f)
                .clip(shape)
                .background(Color(containerColor.toULong()))
                .padding(horizontal = 12.dp, vertical = 8.dp)
        ) {
            Text(content.title, color = Color(contentColor.toULong()), maxLines = 2, overflow = TextOverflow.Ellipsis)
        }
    }
}
