package tracking

import android.app.Activity
import android.content.Context
import android.util.Log

/**
 * Tracks the screens and sections of the View-based screens. No analytics service is part of
 * this build, so each view is written to the log.
 */
class OnboardingTracker {

    enum class Screen { WELCOME, ONBOARDING_DETAILS, ONBOARDING_FAVOURITE_TEAM, ONBOARDING_FOLLOWED_TEAMS, ONBOARDING_SPLASH, POOL_KNOCKOUTS, ALL_TEAMS, VIDEOS, SETTINGS, TRAVEL }

    enum class Section { PLAY, FANTASY, OFFICIALS, PREDICTOR, STATS, MORE, ACCOUNT }

    fun trackScreen(screen: Screen, activity: Activity) = log("screen", screen.name, activity)

    /** [trackScreen] under the name the sign-up step calls it by. */
    fun track(screen: Screen, activity: Activity) = trackScreen(screen, activity)

    fun trackScreen(section: Section, activity: Activity) = log("section", section.name, activity)

    /** [trackScreen] of a section, under the name the web view screen calls it by. */
    fun trackSection(section: Section, activity: Activity) = trackScreen(section, activity)

    fun trackTeam(teamId: String, activity: Activity) = log("team", teamId, activity)

    fun trackPlayer(playerId: String, activity: Activity) = log("player", playerId, activity)

    /** A match's match centre shown (the Rwc23 match centre). */
    fun track(match: entities.MatchEntity, context: Context) =
        Log.i("OnboardingTracker", "match ${match.id} in ${context.javaClass.simpleName}")

    private fun log(kind: String, name: String, activity: Activity) {
        Log.i("OnboardingTracker", "$kind $name in ${activity.javaClass.simpleName}")
    }
}
