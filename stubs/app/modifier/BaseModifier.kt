// app.modifier.BaseModifier: compose-ui's empty Modifier (the Modifier companion), under the name the
// decompiled code uses.
package app.modifier

import androidx.compose.ui.Modifier

object BaseModifier {
    @JvmField val instance: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
}
