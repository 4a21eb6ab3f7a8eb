package app.windowlocals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.platform.WindowInfo

/** The window the host content is shown in. */
object WindowInfoLocal {
    @JvmField
    val local: ProvidableCompositionLocal<WindowInfo> = staticCompositionLocalOf { error("No WindowInfo provided") }
}
