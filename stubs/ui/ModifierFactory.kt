// ui.ModifierFactory: compose-ui's Modifier.composed and Composer.materialize, under the name the
// decompiled code uses.
package ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

object ModifierFactory {
    @JvmStatic fun composed(modifier: Modifier, factory: Function3<*, *, *, *>): Modifier {
        @Suppress("UNCHECKED_CAST") val lowered = factory as Function3<Modifier, Composer, Int, Modifier>
        return modifier.composed { lowered.invoke(this, currentComposer, 0) }
    }

    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
