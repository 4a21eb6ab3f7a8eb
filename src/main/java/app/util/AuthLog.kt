package app.util

import android.util.Log

/**
 * The sign-in callbacks' log: failure for failures, debug for debug notes.
 */
object AuthLog {
    private const val TAG = "auth"

    @JvmStatic
    fun failure(vararg args: Any?) {
        Log.w(TAG, args.joinToString())
    }

    @JvmStatic
    fun debug(vararg args: Any?) {
        Log.d(TAG, args.joinToString())
    }
}
