package com.lansano.otpublishers.headless.Internal.Preferences

import android.content.Context
import android.content.SharedPreferences

/**
 * One of the kit's stores by its name ("OTT_DEFAULT_USER", ".OT_CMP_DEFAULT_USER" ...), as
 * PreferencesFactory's (mode, context, name) constructor opens it; [i] hands it out.
 */
class NamedPreferences(private val mode: Int, context: Context, name: String) {

    private val preferences: SharedPreferences =
        context.getSharedPreferences("com.lansano.otpublishers.headless.preference$name", Context.MODE_PRIVATE)

    fun i(): SharedPreferences = preferences
}
