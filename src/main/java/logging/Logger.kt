package logging

import android.util.Log

/** The app's info log. */
object Logger {
    fun i(vararg messages: Any?) {
        Log.i("Logger", messages.joinToString(" "))
    }

    /** A debug message. */
    fun debug(message: String) {
        Log.d("Logger", message)
    }
}
