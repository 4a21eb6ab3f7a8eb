// ui.Icons: material3's Icon (the painter form), under the name the decompiled code calls it by
// (tint as a packed Long). defaults marks the parameters left at their defaults, numbered as in
// material3's Icon: 0 painter, 1 contentDescription, 2 modifier, 3 tint; handed on to ui.g1_2.a.
package ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

object Icons {
    @JvmStatic fun icon(
        painter: Painter,
        contentDescription: String?,
        modifier: Modifier?,
        tint: Long,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) = g1_2.a(painter, contentDescription, modifier, tint, composer, changed, defaults)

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
