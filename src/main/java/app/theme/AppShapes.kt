package app.theme

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.unit.dp

/** The app's shapes: the cards' corners, the medium one of smaller blocks and the chips' pill. */
class AppShapes(val card: Shape, val medium: Shape, val chip: Shape) {
    /** The cards' shape, under the name the list rows read it by. */
    val cardShape: Shape
        get() = card

    companion object {
        @JvmField
        val default = AppShapes(
            card = RoundedCornerShape(12.dp),
            medium = RoundedCornerShape(8.dp),
            chip = RoundedCornerShape(percent = 50),
        )
    }
}

/** The shapes in use. */
val LocalAppShapes: ProvidableCompositionLocal<AppShapes> = staticCompositionLocalOf { AppShapes.default }
