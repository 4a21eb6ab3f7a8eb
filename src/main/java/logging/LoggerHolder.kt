package logging

import android.util.Log

/** Holds the logger that the image utilities write their debug lines to. */
object LoggerHolder {
    val logger = Logger()

    class Logger {
        fun logDebug(vararg args: Any?) {
            Log.d("ImageUtils", args.joinToString(" "))
        }
    }
}
