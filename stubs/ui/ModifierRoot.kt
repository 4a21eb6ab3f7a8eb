// ui.ModifierRoot: compose-ui's empty Modifier (the Modifier companion), under the name the decompiled code
// uses (read as ModifierRoot.INSTANCE).
package ui

import androidx.compose.ui.Modifier

class ModifierRoot private constructor() {
    companion object {
        @JvmField val INSTANCE: androidx.compose.ui.Modifier = androidx.compose.ui.Modifier
    }
}
