/*
 * Row content for a Button that draws ColorMath.ButtonContent from the stored config, size and
 * tint with the fixed flags 0x8.
 */
package app.screen.content

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import app.content.ContentFetcher
import button.ColorMath

// Content lambda of a Button; skips when nothing changed.
class ButtonContentLambda(
    val buttonConfig: ContentFetcher,
    val size: Long, val tint: Int?
) : (RowScope, Composer, Int) -> Unit {

    override fun invoke(rowScope: RowScope, composer: Composer, forceRecomposition: Int) {
        // For example, 16 masks to 16, which lets a skipping composer skip; 17 masks to 17 and
        // always redraws.
        val hash = forceRecomposition and 81
        if ((hash == 16 && composer.skipping).not()) {
            ColorMath.ButtonContent(buttonConfig, size, tint, composer, 0x8)
        } else composer.skipToGroupEnd()
    }

}
