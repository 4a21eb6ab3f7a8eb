// modifier.ModifierCompanion: androidx.compose.ui.Modifier's companion (the empty modifier), under
// the name the decompiled code uses; Java reads it as ModifierCompanion.INSTANCE. Java callers name
// the Modifier type itself as androidx.compose.ui.Modifier.
package modifier

import androidx.compose.ui.Modifier

object ModifierCompanion : Modifier by Modifier {
    override fun then(other: Modifier): Modifier = other

    override fun toString(): String = "Modifier"
}
