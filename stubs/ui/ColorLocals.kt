@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
// ui.ColorLocals: material3's colour-scheme local (what MaterialTheme.colorScheme reads), under the
// name the decompiled code uses.
package ui

import androidx.compose.material3.ColorScheme
import androidx.compose.runtime.ProvidableCompositionLocal

object ColorLocals {
    @JvmField val palette: ProvidableCompositionLocal<ColorScheme> = androidx.compose.material3.LocalColorScheme
}
