// t1.s_2: top-level functions of Compose UI's graphics package (androidx.compose.ui.graphics) that
// R8 merged under one name, read from their callers; colours come as their packed Long values (as
// the lowered code passes them): a RectangleShape, D Color.toArgb, G BlendMode.toPorterDuffMode,
// f Paint(), h TransformOrigin(pivotFractionX, pivotFractionY) packed, r Color.luminance.
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
package t1

import android.graphics.PorterDuff
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Paint
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.TransformOrigin
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb
import androidx.compose.ui.graphics.toPorterDuffMode

object s_2 {
    @JvmField val a: Shape = RectangleShape

    @JvmStatic fun D(color: Long): Int = Color(color.toULong()).toArgb()

    @JvmStatic fun G(blendMode: Int): PorterDuff.Mode = BlendMode(blendMode).toPorterDuffMode()

    @JvmStatic fun f(): Paint = Paint()

    @JvmStatic fun h(pivotFractionX: Float, pivotFractionY: Float): Long =
        TransformOrigin(pivotFractionX, pivotFractionY).packedValue

    @JvmStatic fun r(color: Long): Float = Color(color.toULong()).luminance()
}
