// app.modifier.Alignments: compose-ui's Alignment constants, under the names the decompiled code uses.
package app.modifier

import androidx.compose.ui.Alignment

object Alignments {
    @JvmField val centerVertically: Alignment.Vertical = Alignment.CenterVertically
}
