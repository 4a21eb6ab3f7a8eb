package app.placeholder

import androidx.compose.ui.graphics.Color

/**
 * What a network image shows where it has no picture (app.image.ui's `PlaceholderImage`, empty or
 * failed loads) and, inside its `LoadingConfig`, while it loads: a block of [color].
 */
class PlaceholderConfig(val color: Color)
