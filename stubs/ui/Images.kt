// ui.Images: foundation's Image (the painter form), the call R8 merged into com.bumptech.glide.c_2.f,
// under a name of its own. defaults marks the parameters left at their defaults, numbered as in
// foundation's Image: 0 painter, 1 contentDescription, 2 modifier, 3 alignment, 4 contentScale,
// 5 alpha, 6 colorFilter.
package ui

import androidx.compose.foundation.Image
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.DefaultAlpha
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.dispatch.callComposable

object Images {
    @JvmStatic fun image(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        alignment: Alignment?,
        contentScale: ContentScale?,
        alpha: Float,
        colorFilter: ColorFilter?,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        callComposable(composer) {
            Image(
                painter,
                contentDescription,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                alignment = if (given(3) && alignment != null) alignment else Alignment.Center,
                contentScale = if (given(4) && contentScale != null) contentScale else ContentScale.Fit,
                alpha = if (given(5)) alpha else DefaultAlpha,
                colorFilter = if (given(6)) colorFilter else null,
            )
        }
    }
}
