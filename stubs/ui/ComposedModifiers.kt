// ui.ComposedModifiers: compose-ui's Composer.materialize (composed modifiers resolved in the
// composition) and Modifier.composed, under the name and the member names the decompiled code uses.
package ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.materialize

object ComposedModifiers {
    @JvmStatic fun materialize(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    @JvmStatic fun materializeModifier(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)

    @JvmStatic fun composed(modifier: Modifier, factory: Function3<*, *, *, *>): Modifier {
        @Suppress("UNCHECKED_CAST") val lowered = factory as Function3<Modifier, Composer, Int, Modifier>
        return modifier.composed { lowered.invoke(this, currentComposer, 0) }
    }
}
