package yb

import android.content.Intent
import javax.inject.Inject

/** Reads what the app was opened from. */
class FirebaseDeeplinkHandler @Inject constructor() {

    /** The id of the app shortcut that opened the app, or null. */
    fun getShortcutId(intent: Intent?): String? = intent?.getStringExtra(Intent.EXTRA_SHORTCUT_ID)
}
