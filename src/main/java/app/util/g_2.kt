package app.util

import android.util.Log

/**
 * The app's log: c for failures, d for debug notes of the sign-in callbacks.
 */
object g_2 {
    private const val TAG = "auth"

    @JvmStatic
    fun c(vararg args: Any?) {
        Log.w(TAG, args.joinToString())
    }

    @JvmStatic
    fun d(vararg args: Any?) {
        Log.d(TAG, args.joinToString())
    }
}
