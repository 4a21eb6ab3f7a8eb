package com.pl.rwc.core.navigation.dynamicmodule

/**
 * A feature module and the activity that opens it. The modules ship inside this build, so each
 * one is opened by its activity's class name.
 */
sealed class DynamicModule(val moduleName: String, val activityClassName: String) {

    /** The main module, opened on [link] (or on its home screen when there is none). */
    data class DeepLink(val link: String?) : DynamicModule(MAIN, MAIN_ACTIVITY)

    /** The main module, opened with [deeplink] once the on-boarding ends. */
    data class Args(val deeplink: String?) : DynamicModule(MAIN, MAIN_ACTIVITY)

    private companion object {
        const val MAIN = "main"
        const val MAIN_ACTIVITY = "com.pl.rwc.main.main.MainActivity"
    }
}
