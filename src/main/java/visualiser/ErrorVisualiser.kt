package visualiser

import android.app.Activity
import android.widget.Toast
import com.telvidor.main.R
import errors.AppError
import javax.inject.Inject

/** Shows a screen's error to the user: its message, or the generic one when it has none. */
class ErrorVisualiser @Inject constructor() {

    fun show(activity: Activity, error: AppError) {
        Toast.makeText(activity, error.message ?: activity.getString(R.string.rwc_video_unavailable), Toast.LENGTH_LONG).show()
    }
}
