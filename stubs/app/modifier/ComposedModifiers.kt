// app.modifier.ComposedModifiers: compose-ui's Composer.materialize (composed modifiers resolved in
// the composition), under the name the decompiled code uses (as ModifierMaterializer).
package app.modifier

import androidx.compose.runtime.Composer

object ComposedModifiers {
    @JvmStatic fun materialize(composer: Composer, modifier: androidx.compose.ui.Modifier): androidx.compose.ui.Modifier =
        ModifierMaterializer.materialize(composer, modifier)
}
