// logging.LoggingService: the stories kit's logging service (inner layer, not in the tree); writes
// to android.util.Log under the tag it is given; debug lines only while enabled
// (Storyteller.enableLogging).
package logging

import android.util.Log

class LoggingService {
    var enabled: Boolean = false

    fun error(message: String, throwable: Throwable?, tag: String) {
        Log.e(tag, message, throwable)
    }

    fun log(message: String, tag: String) = debug(message, tag)

    fun d(message: String, tag: String) = debug(message, tag)

    fun debug(message: String, tag: String) {
        if (enabled) Log.d(tag, message)
    }
}

fun log(service: LoggingService, message: String) {
    service.debug(message, "Storyteller")
}
