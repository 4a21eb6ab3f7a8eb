package com.lansano.otpublishers.headless.Internal.Helper

import org.json.JSONArray

/** The SDKs of the preference centre's purpose groups (each group's "firstPartyCookies"). */
object GroupSdkCollector {
    /**
     * The SDKs ({"SdkId", "Name", "Description"}) of the groups, and their "children", whose
     * "groupId" is in [purposeIds]; with no ids, those of every group. An SDK named by several
     * groups is listed once.
     */
    @JvmStatic
    fun sdksOf(purposeIds: List<String>, groups: JSONArray): JSONArray {
        val sdks = JSONArray()
        val seen = HashSet<String>()
        fun collect(list: JSONArray?) {
            if (list == null) return
            for (i in 0 until list.length()) {
                val group = list.optJSONObject(i) ?: continue
                if (purposeIds.isEmpty() || group.optString("groupId") in purposeIds) {
                    val cookies = group.optJSONArray("firstPartyCookies") ?: JSONArray()
                    for (j in 0 until cookies.length()) {
                        val sdk = cookies.optJSONObject(j) ?: continue
                        if (seen.add(sdk.optString("SdkId"))) sdks.put(sdk)
                    }
                }
                collect(group.optJSONArray("children"))
            }
        }
        collect(groups)
        return sdks
    }
}
