package com.pl.rwc.core.navigation.dynamicmodule

/**
 * A feature module and the activity that opens it. The modules that ship inside this build are
 * opened by their activity's class name; the others have none.
 */
sealed class DynamicModule(val moduleName: String, val activityClassName: String?) {

    /** The main module, opened on [link] (or on its home screen when there is none). */
    data class DeepLink(val link: String?) : DynamicModule(MAIN, MAIN_ACTIVITY)

    /** The main module, opened with [deeplink] once the on-boarding ends. */
    data class Args(val deeplink: String?) : DynamicModule(MAIN, MAIN_ACTIVITY)

    /** The main module, opened once the on-boarding's splash ends, from the app shortcut [shortcutId] if any. */
    data class Launch(val shortcutId: String?) : DynamicModule(MAIN, MAIN_ACTIVITY)

    object ScheduleModule : DynamicModule("schedule", null)

    object FixturesModule : DynamicModule("fixtures", null)

    object ResultsModule : DynamicModule("results", null)

    object NotificationsModule : DynamicModule("notifications", null)

    object PredictorModule : DynamicModule("predictor", "com.pl.rwc.predictor.PredictorActivity")

    object TeamStatsModule : DynamicModule("teamstats", null)

    private companion object {
        const val MAIN = "main"
        const val MAIN_ACTIVITY = "com.pl.rwc.main.main.MainActivity"
    }
}
