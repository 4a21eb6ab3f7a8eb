package defaults

import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape

/**
 * The default of Defaults.defaultShape: a plain rectangle (Compose's own default shape) where no
 * shape is provided.
 */
object DefaultShapeFactory : () -> Shape {
    override fun invoke(): Shape = RectangleShape
}
