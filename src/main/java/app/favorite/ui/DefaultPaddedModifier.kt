package app.favorite.ui

import androidx.compose.foundation.background
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.RectangleShape
import theme.LocalAppColors
import theme.LocalAppShapes

/** Composed modifier: clips to the theme's card shape and fills it with the card background colour. */
object DefaultPaddedModifier : (Modifier, Composer, Int) -> Modifier {
    /**
     * Theme values come from composition locals, so the result follows the current theme.
     */
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(650752893)
        val shape = composer.consume(LocalAppShapes).card
        // Clipping precedes the background so the fill is confined to the card shape; the incoming
        // modifier is not chained.
        val result = Modifier.clip(shape)
            .background(composer.consume(LocalAppColors).cardBackground, RectangleShape)
        composer.endReplaceableGroup()
        return result
    }
}
