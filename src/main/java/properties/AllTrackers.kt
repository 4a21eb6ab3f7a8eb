package properties

import androidx.lifecycle.AnalyticsTrackers
import app.firebase.FirebaseTracker

/** The trackers a user property goes to: all of the analytics provider's (Firebase keeps user properties). */
object AllTrackers

/** A user property: its name and the value it takes. */
abstract class UserProperty(val name: String, val value: String)

/** Sets [property] on [trackers] (the analytics provider's user property setter). */
fun AnalyticsTrackers.X(property: UserProperty, trackers: AllTrackers) {
    (n as FirebaseTracker).firebaseAnalytics.setUserProperty(property.name, property.value)
}
