// datasource.Logger: the stories kit's tagged logger (inner layer, not in the tree); writes to
// android.util.Log under its tag.
package datasource

import android.util.Log

class Logger(private val tag: String) {
    fun log(message: String) {
        Log.d(tag, message)
    }
}
