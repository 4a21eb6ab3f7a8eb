package com.lansano.otpublishers.headless.Public.uiutils

import org.json.JSONArray
import org.json.JSONObject

/**
 * The vendor lists' rules: narrowing a list ({"vendorId": {"name", "purposes": [purposeId, ...],
 * "legIntPurposes": [...]}}) to the vendors that use one of the chosen purposes.
 */
class OTVendorUtils {

    /** Told what the user does in a vendor list: a vendor (de)selected, or a key action code. */
    interface ItemListener {
        fun onItemClick(vendorMode: String, selected: Boolean)

        fun onItemEvent(action: Int)
    }

    /**
     * The vendors of [vendors] that name one of [purposeMap]'s purpose ids among their purposes or
     * legitimate-interest purposes, in the list's order; all of them when no purpose is chosen.
     */
    fun getVendorsByPurpose(purposeMap: Map<String, Any>, vendors: JSONObject?): JSONObject {
        val result = JSONObject()
        if (vendors == null) return result
        val ids = vendors.keys()
        while (ids.hasNext()) {
            val id = ids.next()
            val vendor = vendors.optJSONObject(id) ?: continue
            if (purposeMap.isEmpty() || usesAny(vendor.optJSONArray("purposes"), purposeMap.keys) ||
                usesAny(vendor.optJSONArray("legIntPurposes"), purposeMap.keys)
            ) {
                result.put(id, vendor)
            }
        }
        return result
    }

    private fun usesAny(purposes: JSONArray?, chosen: Set<String>): Boolean {
        if (purposes == null) return false
        for (i in 0 until purposes.length()) {
            if (purposes.opt(i)?.toString() in chosen) return true
        }
        return false
    }
}
