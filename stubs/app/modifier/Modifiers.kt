// app.modifier.Modifiers: compose-ui's empty Modifier (the Modifier companion), under the name the
// decompiled code uses (as BaseModifier and EmptyModifier).
package app.modifier

import androidx.compose.ui.Modifier

object Modifiers {
    @JvmField val EMPTY: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}
