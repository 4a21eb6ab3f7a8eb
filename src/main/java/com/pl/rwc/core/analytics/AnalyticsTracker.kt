package com.pl.rwc.core.analytics

import android.app.Activity
import android.util.Log

/**
 * Tracks the screens that are shown. No analytics service is part of this build, so each screen
 * view is written to the log.
 */
class AnalyticsTracker {

    enum class AnalyticsScreen(val screenName: String) {
        SPLASH("Splash"),
    }

    fun track(screen: AnalyticsScreen, activity: Activity) {
        Log.i("AnalyticsTracker", "screen ${screen.screenName} in ${activity.javaClass.simpleName}")
    }
}
