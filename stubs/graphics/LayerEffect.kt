// graphics.LayerEffect: androidx.compose.ui.graphics.BlurEffect (a RenderEffect), built the way the
// decompiled code builds it: its edge treatment as TileMode's int value (0 Clamp, 1 Repeated,
// 2 Mirror, 3 Decal).
package graphics

import androidx.compose.ui.graphics.BlurEffect
import androidx.compose.ui.graphics.RenderEffect
import androidx.compose.ui.graphics.TileMode

fun LayerEffect(radiusX: Float, radiusY: Float, edgeTreatment: Int): RenderEffect =
    BlurEffect(
        radiusX,
        radiusY,
        when (edgeTreatment) {
            1 -> TileMode.Repeated
            2 -> TileMode.Mirror
            3 -> TileMode.Decal
            else -> TileMode.Clamp
        },
    )
