// e0.o_2: foundation-layout's Box functions (BoxKt) as R8 merged them, under the names the
// decompiled code uses: e(alignment, propagateMinConstraints) is the Box measure policy, a(modifier)
// the empty Box.
package e0

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.maybeCachedBoxMeasurePolicy
import androidx.compose.runtime.Composer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.MeasurePolicy
import app.dispatch.callComposable

object o_2 {
    @JvmStatic
    fun e(alignment: Alignment, propagateMinConstraints: Boolean): MeasurePolicy =
        maybeCachedBoxMeasurePolicy(alignment, propagateMinConstraints)

    @JvmStatic
    fun a(modifier: Modifier, composer: Composer, changed: Int) = callComposable(composer) { Box(modifier) }
}
