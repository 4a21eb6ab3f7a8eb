// n60.k: compose-ui's top-level functions under R8's merged name, as the decompiled code calls
// them: b0 = stringResource(id), M = Int.sp (as the packed TextUnit).
package n60

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import app.dispatch.callComposable

object k {
    @JvmStatic fun b0(id: Int, composer: Composer): String = callComposable(composer) { stringResource(id) }

    @JvmStatic fun M(value: Int): Long = value.sp.packedValue
}
