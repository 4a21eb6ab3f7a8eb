/*
 * Returns a fresh Modifier with vertical padding equal to the theme's medium dimension from
 * LocalDimensions, ignoring the incoming modifier and changed flags.
 */
package app.video.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.theme.LocalDimensions

object PaddingLambda : Function3<Modifier, Composer, Int, Modifier> {
    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        composer.startReplaceableGroup(1417755838)
        val f = composer.consume(LocalDimensions).medium
        val padding = Modifier.padding(vertical = f)
        composer.endReplaceableGroup()
        return padding
    }
}
