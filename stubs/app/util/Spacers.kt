// app.util.Spacers: foundation-layout's Spacer, in the form the decompiled code calls it.
package app.util

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.callComposable

object Spacers {
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = callComposable(composer) { Spacer(modifier) }
}
