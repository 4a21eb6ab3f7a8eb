// ui.Icons: material3's Icon (the painter form), under the name the decompiled code calls it by
// (tint as a packed Long). defaults marks the parameters left at their defaults, numbered as in
// material3's Icon: 0 painter, 1 contentDescription, 2 modifier, 3 tint.
package ui

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import app.dispatch.callComposable

object Icons {
    @JvmStatic fun icon(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        fun given(bit: Int) = defaults and (1 shl bit) == 0
        callComposable(composer) {
            Icon(
                painter,
                contentDescription,
                modifier = if (given(2) && modifier != null) modifier else Modifier,
                tint = if (given(3)) Color(tint.toULong()) else LocalContentColor.current,
            )
        }
    }

    @JvmStatic fun Icon(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = icon(painter, contentDescription, modifier, tint, composer, changed, defaults)
}
