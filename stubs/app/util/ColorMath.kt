// app.util.ColorMath: foundation-layout's Spacer, under the name the decompiled code calls it by.
package app.util

import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.dispatch.callComposable

object ColorMath {
    @JvmStatic fun spacer(composer: Composer, modifier: Modifier) = callComposable(composer) { Spacer(modifier) }
}
