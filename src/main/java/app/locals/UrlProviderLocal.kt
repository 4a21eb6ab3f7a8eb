package app.locals

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import session.coroutines.UrlProvider

/** Builds the web views' addresses for the content below the host. */
object UrlProviderLocal {
    @JvmField
    val local: ProvidableCompositionLocal<UrlProvider> = staticCompositionLocalOf { error("No UrlProvider provided") }
}
