// graphics.AndroidGraphics: Compose's Android graphics helpers (androidx.compose.ui.graphics,
// AndroidPath.android.kt), in the form the decompiled code calls them.
package graphics

import androidx.compose.ui.graphics.Path

object AndroidGraphics {
    /** A new empty Compose path. */
    @JvmStatic fun newPath(): PathHolder = object : PathHolder, Path by Path() {}
}
