// m1.m_2: androidx.compose.ui.ComposedModifierKt under the minified name the decompiled code uses;
// c = materialize (the composer's modifier with its composed elements resolved).
package m1

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.materialize

object m_2 {
    @JvmStatic fun c(composer: Composer, modifier: Modifier): Modifier = composer.materialize(modifier)
}
