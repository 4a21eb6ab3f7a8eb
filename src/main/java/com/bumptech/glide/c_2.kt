package com.bumptech.glide

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.g1_2
import app.firebase.FirebaseTracker
import kotlin.reflect.KClass
import navigation.Destination

/**
 * Hands an analytics event to the analytics provider's trackers (d0): Firebase logs it under the
 * event's name while collection is on.
 */
object c_2 {
    @JvmStatic
    fun d0(provider: g1_2, event: Any) {
        val firebaseTracker = provider.n as FirebaseTracker
        if (firebaseTracker.enabled) {
            firebaseTracker.firebaseAnalytics.logEvent(event.javaClass.simpleName, null)
        }
    }

    /** compose-ui's Constraints(minWidth, maxWidth, minHeight, maxHeight), packed. */
    @JvmStatic
    fun c(minWidth: Int, maxWidth: Int, minHeight: Int, maxHeight: Int): Long =
        androidx.compose.ui.unit.Constraints(minWidth, maxWidth, minHeight, maxHeight).value

    /**
     * The route a screen's activity was opened with: the destination its opener put in the intent
     * under Destination's class name (IntentLauncher), of whatever class; the caller checks it is
     * a [route].
     */
    @JvmStatic
    fun R(handle: SavedStateHandle, route: KClass<*>): Any =
        checkNotNull(handle.get<Any>(Destination::class.java.name)) { "No ${route.simpleName} in the saved state" }
}
