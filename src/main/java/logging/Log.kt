package logging

import android.util.Log

/** Writes one of the kit's debug messages to the Android log. */
internal fun log(message: String) {
    Log.d("BlazeSDK", message)
}
