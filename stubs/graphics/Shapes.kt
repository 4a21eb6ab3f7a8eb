// graphics.Shapes: Compose's RectangleShape (androidx.compose.ui.graphics), under the names the
// decompiled code reads it by.
package graphics

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object Shapes {
    @JvmField
    val RECTANGLE: Shape = RectangleShape

    @JvmField
    val rectangle: Shape = RectangleShape
}
