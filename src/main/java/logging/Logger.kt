package logging

import android.util.Log

/** The app's info log. */
object Logger {
    fun i(vararg messages: Any?) {
        Log.i("Logger", messages.joinToString(" "))
    }
}
