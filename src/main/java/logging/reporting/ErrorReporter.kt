package logging.reporting

import android.util.Log
import com.calbeto.adk.PlayerError

/** Reports the video player's errors. No crash reporting service is part of this build, so each goes to the log. */
object ErrorReporter {

    private const val TAG = "ErrorReporter"

    fun log(error: PlayerError) {
        Log.e(TAG, "player error: ${error.message}", error)
    }
}
