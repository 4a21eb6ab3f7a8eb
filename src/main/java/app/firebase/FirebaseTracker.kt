package app.firebase

import com.google.firebase.analytics.FirebaseAnalytics

/**
 * Sends the app's analytics to Firebase; the splash enables it at start.
 */
class FirebaseTracker(val firebaseAnalytics: FirebaseAnalytics) {
    var enabled: Boolean = false
}
