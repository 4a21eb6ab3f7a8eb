// app.windowsize.WindowInfoUtils: compose-ui's window information (LocalWindowInfo), under the name
// the decompiled code uses.
package app.windowsize

import androidx.compose.runtime.Composer
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.platform.WindowInfo

object WindowInfoUtils {
    @JvmStatic fun rememberWindowInfo(composer: Composer): WindowInfo = composer.consume(LocalWindowInfo)
}
