package com.pl.rwc.core.analytics

import android.app.Activity
import android.content.Context
import android.util.Log

/**
 * Tracks the screens that are shown. No analytics service is part of this build, so each screen
 * view is written to the log.
 */
class AnalyticsTracker {

    enum class AnalyticsScreen(val screenName: String) {
        SPLASH("Splash"),
        MORE("More"),
        CHILDFUND("ChildFund"),
        TOURNAMENT_INFO("Tournament info"),
        SHOPS("Shops"),
        TICKETS("Tickets"),
        SPONSOR("Sponsor family"),
        SOCIAL("Social"),
        PRIVACY_POLICY("Privacy policy"),
        ALL_TEAMS("All teams"),
        TEAM_PROFILE("Team profile"),
        PLAYER_PROFILE("Player profile"),
        NEWS("News"),
        BRACKET_SPLASH("Bracket splash"),
        BRACKET_QUARTER_FINALS("Bracket quarter-finals"),
        BRACKET_SEMI_FINALS("Bracket semi-finals"),
        BRACKET_FINAL("Bracket final"),
        LATEST("Latest"),
        BARFINDER_SPLASH("Bar finder splash"),
        BARFINDER_MAP("Bar finder map"),
        ARCHIVE("Archive"),
        MATCH_CENTRE("Match centre"),
        PLAYER_STATS_TABLE("Player stats table"),
        TEAM_STATS_TABLE("Team stats table"),
        ONBOARDING_FAVOURITE_TEAM("Onboarding favourite team"),
    }

    fun track(screen: AnalyticsScreen, activity: Activity) {
        Log.i(TAG, "screen ${screen.screenName} in ${activity.javaClass.simpleName}")
    }

    /** The screens, under the name some screens use. */
    object Screen {
        @JvmField
        val NEWS = AnalyticsScreen.NEWS

        @JvmField
        val LATEST = AnalyticsScreen.LATEST

        @JvmField
        val BARFINDER_SPLASH = AnalyticsScreen.BARFINDER_SPLASH

        @JvmField
        val BRACKET_QUARTER_FINALS = AnalyticsScreen.BRACKET_QUARTER_FINALS

        @JvmField
        val BRACKET_SEMI_FINALS = AnalyticsScreen.BRACKET_SEMI_FINALS

        @JvmField
        val BRACKET_FINAL = AnalyticsScreen.BRACKET_FINAL

        @JvmField
        val MATCH_CENTRE = AnalyticsScreen.MATCH_CENTRE
    }

    fun trackScreen(screen: AnalyticsScreen, activity: Activity) = track(screen, activity)

    /** A screen that is a whole activity, named by its class. */
    fun trackScreen(activity: Activity) {
        Log.i(TAG, "screen ${activity.javaClass.simpleName}")
    }

    /** [trackScreen] under the name the bar finder calls it by. */
    fun trackActivity(activity: Activity) = trackScreen(activity)

    /** Tracks the activity's screen as it opens. */
    fun attach(activity: Activity) = trackScreen(activity)

    fun trackTeam(teamId: Long, context: Context) {
        Log.i(TAG, "team $teamId in ${context.javaClass.simpleName}")
    }

    fun trackPlayerProfile(playerId: Long, context: Context) {
        Log.i(TAG, "player $playerId in ${context.javaClass.simpleName}")
    }

    fun trackArticle(article: com.pl.rwc.core.data.news.NewsArticle, context: Context) {
        Log.i(TAG, "article ${article.id} in ${context.javaClass.simpleName}")
    }

    fun track(video: com.pl.rwc.core.data.entity.Video, activity: Activity) {
        Log.i(TAG, "video ${video.id} in ${activity.javaClass.simpleName}")
    }

    fun trackMatch(match: com.pl.rwc.core.data.entity.MatchEntity, context: Context) {
        Log.i(TAG, "match ${match.id} in ${context.javaClass.simpleName}")
    }

    /** A match of the match centre. */
    fun trackMatch(match: com.pl.rwc.core.domain.entities.MatchEntity, context: Context) {
        Log.i(TAG, "match ${match.id} in ${context.javaClass.simpleName}")
    }

    /** A view of the screen that shows in [context]. */
    fun trackScreenView(context: Context) {
        Log.i(TAG, "screen view in ${context.javaClass.simpleName}")
    }

    fun trackOpen(context: Context) {
        Log.i(TAG, "open in ${context.javaClass.simpleName}")
    }

    private companion object {
        const val TAG = "AnalyticsTracker"
    }
}
