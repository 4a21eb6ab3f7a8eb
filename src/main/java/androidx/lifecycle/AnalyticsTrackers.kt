package androidx.lifecycle

import app.firebase.FirebaseTracker

/**
 * The analytics provider: the app-wide set of trackers (Firebase, Exponea and the app's own),
 * held in the slots that the screens read, and the consent kit [e] whose choice switches them.
 */
class AnalyticsTrackers(
    @JvmField val n: Any,
    @JvmField val p: Any,
    @JvmField val q: Any,
    @JvmField val e: Any,
) {
    /** Switches analytics collection, as the splash does at start. */
    fun setCollectionEnabled(enabled: Boolean) {
        val firebaseTracker = n as FirebaseTracker
        firebaseTracker.enabled = enabled
        firebaseTracker.firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }
}
