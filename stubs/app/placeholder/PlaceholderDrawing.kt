// accompanist-placeholder's drawPlaceholder (private in the library; R8's com.bumptech.glide.d_2.U),
// which app.placeholder's copy of the library's placeholder modifier calls: draws the placeholder's
// shape in its colour, then the highlight's brush at the given progress, and returns the outline
// it drew, reused while the size and layout direction stay the same.
package app.placeholder

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Outline
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.drawOutline
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.LayoutDirection
import com.google.accompanist.placeholder.PlaceholderHighlight

internal fun DrawScope.drawPlaceholder(
    shape: Shape,
    color: Long,
    highlight: PlaceholderHighlight?,
    progress: Float,
    lastOutline: Outline?,
    lastLayoutDirection: LayoutDirection?,
    lastSize: Size?,
): Outline? {
    // A rectangle needs no outline.
    if (shape === RectangleShape) {
        drawRect(color = Color(color.toULong()))
        if (highlight != null) {
            drawRect(brush = highlight.brush(progress, size), alpha = highlight.alpha(progress))
        }
        return null
    }
    val outline = lastOutline.takeIf { size == lastSize && layoutDirection == lastLayoutDirection }
        ?: shape.createOutline(size, layoutDirection, this)
    drawOutline(outline = outline, color = Color(color.toULong()))
    if (highlight != null) {
        drawOutline(outline = outline, brush = highlight.brush(progress, size), alpha = highlight.alpha(progress))
    }
    return outline
}
