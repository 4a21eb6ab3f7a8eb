package tracking

import android.app.Activity
import android.util.Log

/**
 * Tracks the screens and sections of the View-based screens. No analytics service is part of
 * this build, so each view is written to the log.
 */
class OnboardingTracker {

    enum class Screen { WELCOME }

    enum class Section { PLAY }

    fun trackScreen(screen: Screen, activity: Activity) = log("screen", screen.name, activity)

    fun trackScreen(section: Section, activity: Activity) = log("section", section.name, activity)

    private fun log(kind: String, name: String, activity: Activity) {
        Log.i("OnboardingTracker", "$kind $name in ${activity.javaClass.simpleName}")
    }
}
