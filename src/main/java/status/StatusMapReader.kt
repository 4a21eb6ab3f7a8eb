package status

import android.content.SharedPreferences

/** Reads the stored consent choice per purpose group ({"groupId": 0/1}, OT_CMP_CONSENT_STATUS_MAP). */
object StatusMapReader {
    /** From [preferences], else from [fallback]; null when neither holds one. */
    @JvmStatic
    fun readConsentStatus(preferences: SharedPreferences?, fallback: SharedPreferences?): String? =
        preferences?.getString(KEY, null) ?: fallback?.getString(KEY, null)

    private const val KEY = "OT_CMP_CONSENT_STATUS_MAP"
}
