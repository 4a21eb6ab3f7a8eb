/*
 * Emits one Spacer sized from spacing, using p2 as the Compose composer and p3 as its changed
 * flags, while p1 is ignored. Both variant branches run identical code, so variant never changes
 * the output.
 */
package app.ui.widgets

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.c_2
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.callComposable
import app.dispatch.ComposerImpl

/** Lazy list item that only draws a spacer built from [spacing]. */
class LazyItemContent(
    @JvmField val variant: Int,
    @JvmField val spacing: Float,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (variant) {
            0 -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                // The group is skipped only when the masked flags equal 16 and the composer is
                // also skipping; otherwise the spacer is emitted again.
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    callComposable(composer) { Spacer(c_2.d(Modifier, spacing)) }
                }
            }

            else -> {
                val composer = p2 as Composer
                val changed = (p3 as Number).toInt()
                if ((changed and 0x51) == 16 && (composer as ComposerImpl).skipping) {
                    composer.skipToGroupEnd()
                } else {
                    callComposable(composer) { Spacer(c_2.d(Modifier, spacing)) }
                }
            }
        }
        // Returns Unit for every variant.
        return Unit
    }
}
