// e0.v_2: foundation-layout's Column measure policy (ColumnKt.columnMeasurePolicy), under the name
// the decompiled code uses.
package e0

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.columnMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.dispatch.callComposable

object v_2 {
    @JvmStatic
    fun a(arrangement: Arrangement.Vertical, alignment: Alignment.Horizontal, composer: Composer, changed: Int): MeasurePolicy =
        callComposable(composer) { columnMeasurePolicy(arrangement, alignment) }
}
