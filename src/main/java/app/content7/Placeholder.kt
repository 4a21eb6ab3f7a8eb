package app.content7

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.google.accompanist.placeholder.PlaceholderHighlight
import com.google.accompanist.placeholder.placeholder
import com.google.accompanist.placeholder.shimmer

/**
 * While [visible], covers the content with a block of [color] that [highlight] runs across; the
 * content shows through once it is loaded.
 */
fun Modifier.elevationModifier(visible: Boolean, color: Color, highlight: PlaceholderHighlight?): Modifier =
    placeholder(visible = visible, color = color, highlight = highlight)

/** The shimmer that runs across a loading placeholder, in the theme's surface colour. */
@Composable
fun rememberShimmerAnimation(): PlaceholderHighlight {
    val highlightColor = MaterialTheme.colorScheme.surface.copy(alpha = 0.75f)
    return remember(highlightColor) { PlaceholderHighlight.shimmer(highlightColor) }
}
