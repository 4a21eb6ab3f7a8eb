// app.layout.Arrangements: foundation-layout's Arrangement, under the name the decompiled code uses.
package app.layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.ui.unit.dp

object Arrangements {
    /** Places children space dp apart: Arrangement.spacedBy. */
    @JvmStatic fun spacedBy(space: Float): Arrangement.HorizontalOrVertical = Arrangement.spacedBy(space.dp)
}
