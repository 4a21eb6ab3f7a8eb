/*
 * Keeps the universal-consent choices in the UCP data JSON that the preferences hold under
 * CmpUiPropertyParser.UCP_DATA, and holds screen changes in two maps until save. Each getter
 * returns a held change first and otherwise parses the stored JSON again on every call. The
 * setters only record into the maps. save copies the held changes into the purposes and options
 * the stored data names, writes the JSON back, and then empties both maps, so a change for an id
 * the data lacks is dropped.
 */
package com.lansano.otpublishers.headless.Internal.Helper

import android.content.SharedPreferences
import com.lansano.otpublishers.headless.cmp.CmpUiPropertyParser
import org.json.JSONArray
import org.json.JSONObject

/**
 * The universal-consent choices: each purpose's and each option's status as stored in the UCP data,
 * with the changes made on the screen held until [save] writes them into that data.
 */
class PurposesDataHandler(private val preferences: SharedPreferences) {

    /**
     * Keyed by purpose id; optionChanges is keyed "purposeId/optionId", for example "p1/o2",
     * without the topic id.
     */
    private val purposeChanges = HashMap<String, Boolean>()
    private val optionChanges = HashMap<String, Boolean>()

    private fun storedPurposes(data: JSONObject?): JSONArray? =
        data?.optJSONObject("ucPurposesData")?.optJSONArray("purposes")

    /**
     * A missing or empty string reads as no data; a string that is not JSON makes the JSONObject
     * constructor throw.
     */
    private fun stored(): JSONObject? =
        preferences.getString(CmpUiPropertyParser.UCP_DATA, null)?.takeIf { it.isNotEmpty() }?.let { JSONObject(it) }

    /**
     * Linear search where the first purpose with a matching "id" wins; null purposes give zero
     * iterations and return null.
     */
    private fun purpose(purposes: JSONArray?, purposeId: String): JSONObject? {
        for (i in 0 until (purposes?.length() ?: 0)) {
            val purpose = purposes!!.getJSONObject(i)
            if (purpose.optString("id") == purposeId) return purpose
        }
        return null
    }

    /** 1 consented, 0 not, -1 for a purpose the data does not name. */
    fun getPurposeConsent(purposeId: String): Int = purposeChanges[purposeId]?.let { if (it) 1 else 0 }
        ?: purpose(storedPurposes(stored()), purposeId)?.optInt("consentStatus") ?: -1

    fun setPurposeConsent(purposeId: String, consented: Boolean) {
        purposeChanges[purposeId] = consented
    }

    /** 1 consented, 0 not, -1 for an option of a topic or purpose the data does not name. */
    fun getOptionConsent(optionId: String, purposeId: String, topicId: String): Int {
        // A held change answers before any lookup, so topicId plays no part then.
        optionChanges["$purposeId/$optionId"]?.let { return if (it) 1 else 0 }
        val topics = purpose(storedPurposes(stored()), purposeId)?.optJSONArray("customPreferences") ?: return -1
        for (i in 0 until topics.length()) {
            val topic = topics.getJSONObject(i)
            if (topic.optString("id") != topicId) continue
            val options = topic.optJSONArray("options") ?: return -1
            for (j in 0 until options.length()) {
                if (options.getJSONObject(j).optString("id") == optionId) return options.getJSONObject(j).optInt("consentStatus")
            }
        }
        return -1
    }

    fun setOptionConsent(purposeId: String?, optionId: String?, consented: Boolean) {
        if (purposeId == null || optionId == null) return
        optionChanges["$purposeId/$optionId"] = consented
    }

    /** Writes the changes into the stored UCP data and forgets them. */
    fun save() {
        // With no stored data, save returns before clearing the maps, so the held changes survive
        // until a later save.
        val data = stored() ?: return
        val purposes = storedPurposes(data)
        for (i in 0 until (purposes?.length() ?: 0)) {
            val purpose = purposes!!.getJSONObject(i)
            val purposeId = purpose.optString("id")
            // A held true for "p1" writes "consentStatus": 1 into purpose p1.
            purposeChanges[purposeId]?.let { purpose.put("consentStatus", if (it) 1 else 0) }
            val topics = purpose.optJSONArray("customPreferences") ?: continue
            for (j in 0 until topics.length()) {
                val options = topics.getJSONObject(j).optJSONArray("options") ?: continue
                for (k in 0 until options.length()) {
                    val option = options.getJSONObject(k)
                    optionChanges["$purposeId/${option.optString("id")}"]?.let { option.put("consentStatus", if (it) 1 else 0) }
                }
            }
        }
        // apply writes asynchronously, but the in-memory store already holds the new string, so
        // later getters read it.
        preferences.edit().putString(CmpUiPropertyParser.UCP_DATA, data.toString()).apply()
        purposeChanges.clear()
        optionChanges.clear()
    }
}
