// graphics.ColorConfig: Compose's Android graphics helpers (androidx.compose.ui.graphics,
// AndroidPath.android.kt), under the name the decompiled code calls them by.
package graphics

import androidx.compose.ui.graphics.Path

object ColorConfig {
    /** A new empty Compose path. */
    @JvmStatic fun newPath(): PathHolder = object : PathHolder, Path by Path() {}
}
