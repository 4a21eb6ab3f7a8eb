package com.pl.rwc.core.onboarding

import android.content.Context

/** Remembers whether the on-boarding has been completed, in the app's shared preferences. */
class OnBoardingStore(context: Context) {

    private val preferences = context.getSharedPreferences("rwc_onboarding", Context.MODE_PRIVATE)

    var isCompleted: Boolean
        get() = preferences.getBoolean(KEY_COMPLETED, false)
        set(value) {
            preferences.edit().putBoolean(KEY_COMPLETED, value).apply()
        }

    private companion object {
        const val KEY_COMPLETED = "onboarding_completed"
    }
}
