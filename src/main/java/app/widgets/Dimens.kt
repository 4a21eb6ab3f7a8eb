package app.widgets

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

/** The widgets' dimension locals; nothing in the tree provides them, so they hold their defaults. */
object Dimens {
    @JvmField
    val spacing: ProvidableCompositionLocal<Spacing> = staticCompositionLocalOf { Spacing(itemPadding = 16f) }
}
