// shapes.RoundedShapes: Compose foundation's RoundedCornerShape(size: Dp) under the name the
// decompiled code calls it by.
package shapes

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.ui.unit.dp

object RoundedShapes {
    /** A shape with all four corners rounded by [radius] dp. */
    @JvmStatic fun of(radius: Float): RoundedCornerShape = RoundedCornerShape(radius.dp)
}
