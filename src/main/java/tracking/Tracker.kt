package tracking

import android.app.Activity
import android.util.Log

/**
 * Tracks the screens of the home pages. No analytics service is part of this build, so each view
 * is written to the log.
 */
class Tracker {

    enum class Screen { LATEST_NEWS, LATEST }

    fun trackScreen(screen: Screen, activity: Activity) {
        Log.i("Tracker", "screen ${screen.name} in ${activity.javaClass.simpleName}")
    }
}
