/*
 * Gives a modifier that paints a placeholder in the given color, animated by a remembered shimmer,
 * through elevationModifier.
 */
package app.compose.modifier

import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Color
import app.content7.elevationModifier
import app.content7.rememberShimmerAnimation

fun Modifier.placeholderBackground(color: Color): Modifier = composed {
    Modifier.elevationModifier(true, color, rememberShimmerAnimation())
}
