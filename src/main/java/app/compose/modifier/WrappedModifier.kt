/*
 * Holds conditional modifier helpers and a shimmer overlay. thenIf works like composedIf, and
 * withOnClick works like clickableIf. shimmerModifier draws a gradient over the content and, when
 * not interactive, chains composedIf with blockPointerInput so touches are swallowed.
 */
package app.compose.modifier

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer

fun Modifier.thenIf(
    condition: Boolean,
    modifier: @Composable Modifier.() -> Modifier,
): Modifier = composed {
    // The lambda is called only when condition is true, so its composable calls run only in that
    // case.
    if (condition) then(modifier()) else this
}

fun Modifier.withOnClick(
    enabled: Boolean = true,
    onClickBlock: () -> Unit,
): Modifier = composed {
    if (enabled) {
        clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = LocalIndication.current,
            onClick = { onClickBlock() },
        )
    } else {
        this
    }
}

/**
 * Paints [colors] over the content; while not [interactive], pointer input is swallowed.
 */
fun shimmerModifier(
    colors: List<Color>,
    interactive: Boolean,
): @Composable (Modifier) -> Modifier = { modifier ->
    modifier
        .graphicsLayer(compositingStrategy = CompositingStrategy.Offscreen)
        .drawWithContent {
            drawContent()
            // The offscreen layer set above makes SrcAtop blend against this content alone, so the
            // gradient shows only where the content drew pixels and not on the background behind
            // it.
            drawRect(
                brush = Brush.linearGradient(colors),
                blendMode = BlendMode.SrcAtop,
            )
        }
        .composedIf(!interactive, blockPointerInput)
}
