package com.pl.rwc.core.barfinder

import android.content.Context

/**
 * Whether the user has passed the bar finder's landing (its age notice): once passed, the bar
 * finder opens on its map. Kept in the app's preferences.
 */
class BarFinderAgeCheck(context: Context) {

    private val prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun isAgeChecked(): Boolean = prefs.getBoolean(KEY_CHECKED, false)

    /** Starts the check anew from the landing's confirmation: it counts as passed from now on. */
    fun reset() {
        prefs.edit().putBoolean(KEY_CHECKED, true).apply()
    }

    private companion object {
        const val PREFS = "bar_finder"
        const val KEY_CHECKED = "age_checked"
    }
}
