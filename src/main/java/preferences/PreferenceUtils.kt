package preferences

import android.content.SharedPreferences

/** Reads of the consent kit's stored choice. */
object PreferenceUtils {
    /**
     * The stored purpose consent map (OT_CMP_CONSENT_STATUS_MAP, {"groupId": 0/1}) of [preferences],
     * or of [fallback] when the first holds none; null when neither does.
     */
    @JvmStatic
    fun getStatusMap(preferences: SharedPreferences?, fallback: SharedPreferences?): String? =
        preferences?.getString("OT_CMP_CONSENT_STATUS_MAP", null)
            ?: fallback?.getString("OT_CMP_CONSENT_STATUS_MAP", null)
}
