// ui.EmptyModifier: compose-ui's empty Modifier (the Modifier companion), under the name the decompiled code
// uses (read as EmptyModifier.INSTANCE).
package ui

import androidx.compose.ui.Modifier

class EmptyModifier private constructor() {
    companion object {
        @JvmField val INSTANCE: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
    }
}
