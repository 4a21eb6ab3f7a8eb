/*
 * Renders one lazy-list header item. It casts the four composition arguments, returns early when
 * the composer permits skipping, and otherwise draws ListSlots.ItemHeaderSlot with changed flags
 * of 0.
 */
package app.matches

import androidx.compose.foundation.lazy.a_2 as LazyItemScope
import androidx.compose.runtime.Composer
import app.dispatch.ComposerImpl
import k20.n_2

class HeaderItemContent : n_2 {
    override fun h(p1: Any?, p2: Any?, p3: Any?, p4: Any?): Any {
        val p1 = p1 as LazyItemScope
        val p2 = p2 as Int
        val p3 = p3 as Composer
        val p4 = p4 as Int
        // Skip when nothing changed and the composer allows skipping
        if ((p4 and 0x281) == 128) {
            if ((p3 as ComposerImpl).x()) {
                p3.K()
                return Unit
            }
        }
        ListSlots.ItemHeaderSlot.invoke(p3, 0)
        return Unit
    }
}
