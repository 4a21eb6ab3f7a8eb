// colors.ColorConfig: Compose's RectangleShape (androidx.compose.ui.graphics), under the name the
// decompiled code reads it by: defaultShape is the background modifier's default shape.
package colors

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

object ColorConfig {
    @JvmField val defaultShape: Shape = RectangleShape
}
