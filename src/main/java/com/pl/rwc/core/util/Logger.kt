package com.pl.rwc.core.util

import android.util.Log

/** The screens' debug log. */
object Logger {

    private const val TAG = "Rwc"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }
}
