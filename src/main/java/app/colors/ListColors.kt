package app.colors

import androidx.compose.runtime.Composer
import app.ui.components.overrideColor

/** The list rows' colours, in the packed form the lowered code passes. */
object ListColors {
    /** A row's background: the first colour override in [overrides] when there is one, else [seed]. */
    @JvmStatic
    fun backgroundColor(seed: Long, overrides: List<*>, composer: Composer): Long =
        overrideColor(overrides)?.value?.toLong() ?: seed
}
