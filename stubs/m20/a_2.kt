// m20.a_2: compose-ui's resource functions under R8's merged name, as the decompiled code calls
// them: U = painterResource(id).
package m20

import androidx.compose.runtime.Composer
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import app.dispatch.callComposable

object a_2 {
    @JvmStatic fun U(id: Int, composer: Composer, changed: Int): Painter = callComposable(composer) { painterResource(id) }
}
