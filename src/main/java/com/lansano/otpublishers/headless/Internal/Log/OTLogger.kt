/*
 * Sends the kit's logging through android.util.Log; the alias methods forward to c, and error with
 * its aliases fixes the priority at Log.ERROR.
 */
package com.lansano.otpublishers.headless.Internal.Log

import android.util.Log

/** The consent kit's log: android.util.Log with the kit's priority levels (Log.DEBUG ... Log.ERROR). */
object OTLogger {

    /**
     * Every logging call ends here with its priority unchanged.
     */
    @JvmStatic
    fun c(priority: Int, tag: String, message: String) {
        Log.println(priority, tag, message)
    }

    @JvmStatic
    fun log(priority: Int, tag: String, message: String) = c(priority, tag, message)

    @JvmStatic
    fun error(tag: String, message: String) = c(Log.ERROR, tag, message)

    @JvmStatic
    fun logError(tag: String, message: String) = error(tag, message)

    @JvmStatic
    fun g(tag: String, message: String) = error(tag, message)
}
