package app.windowing

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.content7.elevationModifier
import app.content7.rememberShimmerAnimation

/**
 * Modifier factory that builds its result from [isEnabled], [color] and the remembered
 * animation state; the receiving modifier is not used.
 */
class ThemedBorderModifier(
    val color: Long,
    val isEnabled: Boolean,
) {
    /**
     * The animation is remembered here, so each call site keeps its own progress across
     * recompositions.
     */
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        val progress = rememberShimmerAnimation()
        // The incoming modifier is not chained; anything set on it before this call is lost.
        return Modifier.elevationModifier(isEnabled, Color(color.toULong()), progress)
    }
}
