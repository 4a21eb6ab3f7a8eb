package app.main

import android.os.Bundle
import app.cache.AnalyticsProvider
import app.firebase.FirebaseTracker
import app.team.TeamUiEntity
import com.bumptech.glide.c_2
import com.google.firebase.analytics.FirebaseAnalytics
import screens.ScreenProvider

/** The team's code (its abbreviation, "ENG"), as the tab bar and the menu name it. */
val TeamUiEntity.code: String get() = abbr

/** The team's crest, the Team tab's icon. */
val TeamUiEntity.iconRes: Int get() = crestResId

/** Hands an analytics event to the provider's trackers. */
fun AnalyticsProvider.track(event: Any) = c_2.d0(provider, event)

/**
 * Reports that the screen of [destination] shows: Firebase's screen view, named by the screen's
 * route and section, while collection is on (as [track] hands on events).
 */
fun AnalyticsProvider.trackScreen(destination: ScreenProvider) {
    val firebaseTracker = provider.n as FirebaseTracker
    if (firebaseTracker.enabled) {
        val screen = destination.screen
        firebaseTracker.firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, Bundle().apply {
            putString(FirebaseAnalytics.Param.SCREEN_NAME, screen.route)
            putString(FirebaseAnalytics.Param.SCREEN_CLASS, screen.section)
        })
    }
}
