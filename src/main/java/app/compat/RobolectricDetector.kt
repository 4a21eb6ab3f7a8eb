package app.compat

import android.os.Build

internal object RobolectricDetector {
    // Only set when running under Robolectric.
    val robolectricShadow: RobolectricShadow? = if (Build.FINGERPRINT.lowercase() == "robolectric") {
            RobolectricShadow()
        } else {
            null
        }
}
