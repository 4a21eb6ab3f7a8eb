// logging.LoggingService: the stories kit's logging service (inner layer, not in the tree); writes
// to android.util.Log under the tag it is given.
package logging

import android.util.Log

class LoggingService {
    fun error(message: String, throwable: Throwable?, tag: String) {
        Log.e(tag, message, throwable)
    }
}
