package app.image

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.unit.dp
import app.ui.components.overrideColor
import coil.compose.AsyncImage

/**
 * The image at [url], loaded with Coil, described by [contentDescription]; with rounded corners
 * when [roundedCorners], on the first of [backgroundColorOverride] and outlined in the first of
 * [outlineColorOverride] when [outlineEnabled] (the app's style overrides, each a list whose first
 * entry is the colour); tapping it runs [onClick].
 */
@Suppress("UNUSED_PARAMETER")
@Composable
fun RemoteImage(
    modifier: Modifier,
    url: String,
    contentDescription: String?,
    roundedCorners: Boolean,
    backgroundColorOverride: List<Any?>,
    outlineColorOverride: List<Any?>,
    outlineEnabled: Boolean,
    config: ImageConfig,
    onClick: () -> Unit,
) {
    val shape = if (roundedCorners) RoundedCornerShape(8.dp) else RectangleShape
    var image = modifier.clip(shape)
    overrideColor(backgroundColorOverride)?.let { image = image.background(it) }
    if (outlineEnabled) overrideColor(outlineColorOverride)?.let { image = image.border(1.dp, it, shape) }
    AsyncImage(model = url, contentDescription = contentDescription, modifier = image.clickable(onClick = onClick))
}
