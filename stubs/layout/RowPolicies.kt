// layout.RowPolicies: foundation-layout's row measure policy (rowMeasurePolicy), under the name the
// decompiled code uses.
package layout

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.layout.MeasurePolicy
import app.dispatch.callComposable

object RowPolicies {
    @JvmStatic fun rowPolicy(arrangement: Arrangement.Horizontal, alignment: Alignment.Vertical, composer: Composer, changed: Int): MeasurePolicy =
        callComposable(composer) { androidx.compose.foundation.layout.rowMeasurePolicy(arrangement, alignment) }
}
