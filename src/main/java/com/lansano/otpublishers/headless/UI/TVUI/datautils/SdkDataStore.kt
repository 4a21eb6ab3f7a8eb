package com.lansano.otpublishers.headless.UI.TVUI.datautils

import android.content.Context
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/** The TV SDK list's data: the purpose groups the preference centre stored (OT_CMP_PC_GROUPS). */
class SdkDataStore private constructor() {

    /**
     * The stored purpose groups that name SDKs ("firstPartyCookies"), their subgroups ("children")
     * among them; none without a context or stored groups.
     */
    fun loadPurposes(context: Context?): ArrayList<JSONObject> {
        val purposes = ArrayList<JSONObject>()
        val raw = context?.getSharedPreferences(
            "com.lansano.otpublishers.headless.preference.OT_CMP_DEFAULT_USER", Context.MODE_PRIVATE
        )?.getString("OT_CMP_PC_GROUPS", null)
        if (raw.isNullOrEmpty()) return purposes
        fun collect(groups: JSONArray?) {
            if (groups == null) return
            for (i in 0 until groups.length()) {
                val group = groups.optJSONObject(i) ?: continue
                if ((group.optJSONArray("firstPartyCookies")?.length() ?: 0) > 0) purposes.add(group)
                collect(group.optJSONArray("children"))
            }
        }
        try {
            collect(JSONArray(raw))
        } catch (e: JSONException) {
            return purposes
        }
        return purposes
    }

    companion object {
        private val instance = SdkDataStore()

        @JvmStatic
        fun getInstance(): SdkDataStore = instance
    }
}
