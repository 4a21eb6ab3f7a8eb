package com.lansano.otpublishers.headless.Internal.profile

import android.content.Context
import org.json.JSONException
import org.json.JSONObject

/**
 * The names of the profiles' stores. With multi-profile on, each profile id has its own store,
 * named in the CMP default user's OT_MULTI_PROFILE_PROFILE_ID_FILE_MAP ({"profileId": "name"}).
 */
class ProfileManager(private val context: Context) {

    /** The store name of [profileId], or null when the map does not name it. */
    fun o(profileId: String?): String? {
        if (profileId.isNullOrEmpty()) return null
        val map = context.getSharedPreferences(DEFAULT_USER, Context.MODE_PRIVATE)
            .getString("OT_MULTI_PROFILE_PROFILE_ID_FILE_MAP", null) ?: return null
        return try {
            JSONObject(map).optString(profileId).takeIf { it.isNotEmpty() }
        } catch (e: JSONException) {
            null
        }
    }

    /** The store of a profile the map does not name: the same one on every call. */
    fun n(): String = DEFAULT_PROFILE

    private companion object {
        const val DEFAULT_USER = "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER"
        const val DEFAULT_PROFILE = "DEFAULT"
    }
}
