// app.modifier.EmptyModifier: Compose's empty Modifier (androidx.compose.ui.Modifier's companion),
// under the name the decompiled code uses; INSTANCE is the modifier chains start from.
package app.modifier

import androidx.compose.ui.Modifier

object EmptyModifier {
    @JvmField val INSTANCE: Modifier = Modifier
}
