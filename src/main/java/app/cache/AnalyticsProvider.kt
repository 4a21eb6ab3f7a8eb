package app.cache

import androidx.lifecycle.AnalyticsTrackers

/**
 * What the screens track their views and events through: the host content provides one, built on
 * the activity's analytics provider (its Firebase, Exponea and own trackers), as
 * `app.analytics.LocalAnalytics`.
 */
class AnalyticsProvider(@JvmField val provider: AnalyticsTrackers)
