// units.TextUnits: Compose ui-unit's `sp` (androidx.compose.ui.unit.TextUnitKt) under the name the
// decompiled code calls it by.
package units

import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp

object TextUnits {
    @JvmStatic fun sp(value: Int): TextUnit = value.sp
    @JvmStatic fun spDecimal(value: Double): TextUnit = value.sp
}
