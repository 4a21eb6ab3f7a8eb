package com.pl.rwc.core.util

import android.util.Log
import kotlin.reflect.KClass

/** The screens' debug log. */
object Logger {

    private const val TAG = "Rwc"

    @JvmStatic
    fun debug(message: String) {
        Log.d(TAG, message)
    }

    /** The log tag of a screen class's messages. */
    @JvmStatic
    fun register(type: KClass<*>): String = getLogger(type)
}

/** The log tag of [type]'s messages. */
fun getLogger(type: KClass<*>): String = type.java.simpleName
