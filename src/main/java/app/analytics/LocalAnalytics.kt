package app.analytics

import androidx.compose.runtime.ProvidableCompositionLocal
import app.cache.AnalyticsProvider
import app.cache.AppCache

/**
 * The screens' analytics ([AppCache.cache]); the host content provides it, and reading it
 * unprovided fails.
 */
@Suppress("UNCHECKED_CAST")
val LocalAnalytics: ProvidableCompositionLocal<AnalyticsProvider> =
    AppCache.cache as ProvidableCompositionLocal<AnalyticsProvider>

/** [LocalAnalytics] under the name the host content uses. */
object AnalyticsLocal {
    val local: ProvidableCompositionLocal<AnalyticsProvider>
        get() = LocalAnalytics
}

/** The analytics the host content provides, under the names the host and the splash use. */
typealias AnalyticsTracker = AnalyticsProvider

typealias AnalyticsHelper = AnalyticsProvider
