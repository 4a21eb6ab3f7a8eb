@file:JvmName("SubcomposeAsyncImageContentCall")

package coil.compose

import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter
import app.dispatch.callComposable

/**
 * Coil's `SubcomposeAsyncImageContent` in the lowered form decompiled code calls it (app.image's
 * `SubcomposeImageContent`): the call left every argument to its default, and the decompiled form
 * keeps only their placeholders (nulls, 0 and false), so those stand for the scope's own values.
 */
@Suppress("UNUSED_PARAMETER")
fun SubcomposeAsyncImageContent(
    scope: SubcomposeAsyncImageScope,
    modifier: Modifier?,
    painter: Painter?,
    contentDescription: String?,
    alignment: Alignment?,
    alpha: Float,
    clipToBounds: Boolean,
    composer: Composer,
    changed: Int,
) = callComposable(composer) {
    scope.SubcomposeAsyncImageContent(
        modifier = modifier ?: Modifier,
        painter = painter ?: scope.painter,
        contentDescription = contentDescription ?: scope.contentDescription,
        alignment = alignment ?: scope.alignment,
    )
}
