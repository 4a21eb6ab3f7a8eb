// e0.k1_2: foundation-layout's Row measure policy (RowKt.rowMeasurePolicy), under the name the
// decompiled code uses.
package e0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.rowMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.dispatch.callComposable

object k1_2 {
    @JvmStatic
    fun b(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        callComposable(composer) { rowMeasurePolicy(arrangement, alignment) }
}
