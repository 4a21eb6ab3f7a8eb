// app.modifier.ModifierMaterializer: compose-ui's Composer.materialize (composed modifiers resolved in
// the composition), under the name the decompiled code uses.
package app.modifier

import androidx.compose.runtime.Composer
import androidx.compose.ui.materialize

object ModifierMaterializer {
    @JvmStatic fun materialize(composer: Composer, modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier =
        composer.materialize(modifier)
}
