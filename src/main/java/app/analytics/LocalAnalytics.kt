package app.analytics

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import app.cache.AnalyticsProvider

/** The screens' analytics; the host content provides it, and reading it unprovided fails. */
val LocalAnalytics: ProvidableCompositionLocal<AnalyticsProvider> =
    staticCompositionLocalOf { throw IllegalStateException("No LocalAnalytics provided") }

/** [LocalAnalytics] under the name the host content uses. */
object AnalyticsLocal {
    val local: ProvidableCompositionLocal<AnalyticsProvider>
        get() = LocalAnalytics
}

/** The analytics the host content provides, under the names the host and the splash use. */
typealias AnalyticsTracker = AnalyticsProvider

typealias AnalyticsHelper = AnalyticsProvider
