package shape

import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.Density

/**
 * A shape whose four corners are rounded by the given corner sizes, clockwise from the top start:
 * Compose's rounded corner shape, each corner resolved through this package's [CornerSize].
 */
class RoundedCornerShape(
    val topStart: CornerSize,
    val topEnd: CornerSize,
    val bottomEnd: CornerSize,
    val bottomStart: CornerSize,
) : Shape by androidx.compose.foundation.shape.RoundedCornerShape(
    corner(topStart), corner(topEnd), corner(bottomEnd), corner(bottomStart),
)

private fun corner(size: CornerSize) = object : androidx.compose.foundation.shape.CornerSize {
    override fun toPx(shapeSize: Size, density: Density): Float {
        // CornerSize reads the size packed as Compose packs it: width high, height low.
        val packed = (shapeSize.width.toRawBits().toLong() shl 32) or
            (shapeSize.height.toRawBits().toLong() and 0xffffffffL)
        return size.toPx(packed, density)
    }
}
