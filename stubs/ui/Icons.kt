// ui.Icons: material3's Icon, under the name the decompiled code calls it by (tint as a packed
// Long). defaults marks the parameters left at their defaults, numbered as in material3's Icon:
// 0 painter, 1 contentDescription, 2 modifier, 3 tint; icon takes a Painter, b an ImageVector.
package ui

import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.graphics.vector.ImageVector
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
    ) = callComposable(composer) {
        Icon(
            painter,
            contentDescription,
            if (defaults and 4 == 0 && modifier != null) modifier else Modifier,
            if (defaults and 8 == 0) Color(tint.toULong()) else LocalContentColor.current,
        )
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

    @JvmStatic fun b(
        imageVector: ImageVector,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = callComposable(composer) {
        Icon(
            imageVector,
            contentDescription,
            if (defaults and 4 == 0 && modifier != null) modifier else Modifier,
            if (defaults and 8 == 0) Color(tint.toULong()) else LocalContentColor.current,
        )
    }
}
