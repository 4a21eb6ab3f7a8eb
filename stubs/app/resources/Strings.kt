// app.resources.Strings: compose-ui's stringResource, under the name the decompiled code uses.
package app.resources

import androidx.compose.runtime.Composer
import app.dispatch.callComposable

object Strings {
    @JvmStatic fun stringResource(id: Int, composer: Composer): String =
        callComposable(composer) { androidx.compose.ui.res.stringResource(id) }
}
